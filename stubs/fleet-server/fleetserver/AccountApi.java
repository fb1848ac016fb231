// Stand-in for the FleetMan fleet back end: log-in (ValidateUser), the user's image and the files the app downloads
// (attachments, status and alert images, the app-update file).
package fleetserver;

import static fleetserver.FleetData.i;
import static fleetserver.FleetData.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dt.commons.enums.NUIAttachmentId;
import dt.commons.utils.Hashing;
import dt.commons.utils.UserRight;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class AccountApi {

    /** UserUno -> the image UpdUserImage stored, as {file name, bytes}. */
    static final Map<Integer, Object[]> USER_IMAGES = new ConcurrentHashMap<>();

    private AccountApi() {
    }

    static Object validateUser(Call c) {
        FleetData d = c.data;
        String password = c.has("UserPassword")
                ? Hashing.Decrypt(Hashing.GetHashKey(s(d.config, "HashKey")), c.s("UserPassword")) : null;
        JsonObject user = null;
        for (JsonObject u : d.users) {
            if (s(u, "UserName").equalsIgnoreCase(String.valueOf(c.s("UserName")))) user = u;
        }
        if (user == null || password == null || !password.equals(s(user, "Password"))) {
            JsonObject refused = new JsonObject();
            refused.addProperty("Status", false);
            refused.addProperty("Message", "Invalid user name or password.");
            return refused;
        }
        String authKey = UUID.randomUUID().toString().replace("-", "");
        FleetServer.AUTH_KEYS.put(authKey, i(user, "UserUno"));
        return userJson(c, user, authKey);
    }

    private static JsonObject userJson(Call c, JsonObject u, String authKey) {
        FleetData d = c.data;
        JsonObject company = FleetData.find(d.companies, "CompanyUno", i(u, "CompanyUno"));
        JsonObject region = FleetData.find(d.regions, "RegionUno", i(u, "PreferredRegionUno"));
        JsonObject department = FleetData.find(d.departments, "DepartmentUno", i(u, "PreferredDepartmentUno"));
        Object[] image = USER_IMAGES.get(i(u, "UserUno"));
        JsonObject o = new JsonObject();
        o.addProperty("Status", true);
        o.addProperty("Message", "Welcome " + s(u, "FullName"));
        o.addProperty("AuthKey", authKey);
        for (String key : new String[]{"UserUno", "FullName", "UserTypeUno", "UserTypeName", "UserEmailID", "UserMobileNumber",
                "CompanyUno", "PreferredRegionUno", "PreferredDepartmentUno", "PreferredVehicleAuthorityUno"}) {
            o.add(key, u.get(key));
        }
        o.addProperty("LanguageUno", c.i("LanguageUno"));
        o.addProperty("MobileApplicationUno", c.i("MobileApplicationUno"));
        o.addProperty("CompanyName", s(company, "CompanyName"));
        o.addProperty("RegionName", region == null ? "All Regions" : s(region, "RegionName"));
        o.addProperty("DepartmentName", department == null ? "All Departments" : s(department, "DepartmentName"));
        o.addProperty("SectionName", department == null ? null : s(department, "SectionName"));
        o.addProperty("UnitName", department == null ? null : s(department, "UnitName"));
        o.addProperty("PermittedRegions", d.permitted(u, false));
        o.addProperty("PermittedDepartments", d.permitted(u, true));
        o.addProperty("IsEmailVerified", true);
        o.addProperty("IsSMSVerified", true);
        o.addProperty("IsPasswordChangeRequired", false);
        o.addProperty("UserImageFile", image == null ? null : (String) image[0]);
        o.addProperty("AttachmentPath", d.url(s(d.config, "ImageFolder")));
        o.addProperty("VersionCode", FleetServer.versionCode(d));
        o.addProperty("UpdateURL", d.url(s(d.config, "UpdateFile")));
        o.add("IsForceUpdate", d.config.get("IsForceUpdate"));
        o.add("IsAppStoreURL", d.config.get("IsAppStoreURL"));
        o.add("SettingsValues", new JsonObject());
        o.add("UserRightDetails", rights(u));
        return o;
    }

    private static JsonArray rights(JsonObject u) {
        boolean all = u.get("Rights").isJsonPrimitive();
        List<String> ids = new ArrayList<>();
        if (all) {
            for (UserRight right : UserRight.values()) ids.add(right.toString());
        } else {
            for (JsonElement e : u.getAsJsonArray("Rights")) ids.add(e.getAsString());
        }
        JsonArray list = new JsonArray();
        for (String id : ids) {
            String name = id.replaceFirst("^Fleetman", "").replaceAll("([a-z])([A-Z])", "$1 $2");
            JsonObject r = new JsonObject();
            r.addProperty("RightsID", id);
            r.addProperty("RightsName", name);
            r.addProperty("MenuDisplayName", name);
            r.addProperty("ModuleID", "FLEETMAN");
            r.addProperty("ModuleName", "FleetMan");
            r.addProperty("HasDefaultPage", id.equals("FleetmanVehicleMonitor"));
            r.addProperty("IsReadPage", !all);
            r.addProperty("HasView", true);
            r.addProperty("HasAdd", all);
            r.addProperty("HasEdit", all);
            r.addProperty("HasDelete", all);
            list.add(r);
        }
        return list;
    }

    static Object updateUserImage(Call c) {
        JsonObject o = new JsonObject();
        int userUno = i(c.user, "UserUno");
        byte[] bytes = null;
        try {
            bytes = c.has("UserImageFile") ? Base64.getMimeDecoder().decode(c.s("UserImageFile")) : null;
        } catch (IllegalArgumentException ignored) {
            // not Base64: refused below
        }
        if (c.i("UserUno") != userUno || bytes == null || bytes.length == 0) {
            o.addProperty("Status", false);
            o.addProperty("ErrorCode", 1);
            o.addProperty("ErrorMessage", c.i("UserUno") != userUno ? "Not your user." : "No image received.");
            return o;
        }
        String extension = c.has("UserImageFileExtension") ? c.s("UserImageFileExtension") : ".jpg";
        String fileName = "user_" + userUno + extension;
        USER_IMAGES.put(userUno, new Object[]{fileName, bytes});
        o.addProperty("Status", true);
        o.addProperty("ErrorCode", 0);
        o.addProperty("IntResult", userUno);
        o.addProperty("StringResult", fileName);
        return o;
    }

    /** Common/Attachment?AttachmentID=..&DataUno=..: the user's stored image, a company logo or a driver's photo. */
    static Object attachment(FleetData d, Map<String, String> query) {
        int id, dataUno;
        try {
            id = Integer.parseInt(query.getOrDefault("AttachmentID", ""));
            dataUno = Integer.parseInt(query.getOrDefault("DataUno", ""));
        } catch (NumberFormatException e) {
            return FleetServer.Reply.status(400, "AttachmentID and DataUno are numbers.");
        }
        if (id == NUIAttachmentId.UserAttachment.getValue() && USER_IMAGES.containsKey(dataUno)) {
            Object[] image = USER_IMAGES.get(dataUno);
            String type = ((String) image[0]).endsWith(".png") ? "image/png" : "image/jpeg";
            return new FleetServer.Reply(200, type, (byte[]) image[1]);
        }
        JsonObject company = FleetData.find(d.companies, "CompanyUno", dataUno);
        if (id == NUIAttachmentId.CompanyLogo.getValue() && company != null) {
            return new FleetServer.Reply(200, "image/png", FleetData.png(FleetData.color(s(company, "Color")), 96));
        }
        if (id == NUIAttachmentId.DriverAttachment.getValue() && FleetData.find(d.drivers, "DriverUno", dataUno) != null) {
            return new FleetServer.Reply(200, "image/png", FleetData.png(0x2980b9, 96));
        }
        return FleetServer.Reply.status(404, "No such attachment.");
    }

    static Object image(FleetData d, String path) {
        if (!path.endsWith(".png")) return FleetServer.Reply.status(404, "No such image.");
        String name = path.substring(path.lastIndexOf('/') + 1);
        return new FleetServer.Reply(200, "image/png", FleetData.png(d.imageColor(name), 48));
    }

    /** The app-update file: 64 KiB made here (nothing installable). */
    static Object updateFile() {
        byte[] bytes = new byte[64 * 1024];
        for (int n = 0; n < bytes.length; n++) bytes[n] = (byte) (n * 31 + (n >> 8));
        return new FleetServer.Reply(200, "application/vnd.android.package-archive", bytes);
    }
}
