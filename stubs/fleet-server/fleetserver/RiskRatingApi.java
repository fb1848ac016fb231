// Stand-in for the FleetMan fleet back end: company and driver risk ratings from the drivers' violations and daily
// kilometres within FromDate..ToDate (every driver starts at 100 points; each violation takes its type's points).
package fleetserver;

import static fleetserver.FleetData.d;
import static fleetserver.FleetData.i;
import static fleetserver.FleetData.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

final class RiskRatingApi {

    private RiskRatingApi() {
    }

    private static final class Score {
        JsonObject driver;
        double points, kms;
        int ranking;
    }

    private static boolean inRange(Call c, JsonArray violation, long[] range) {
        long time = FleetData.time(violation.get(2).getAsDouble(), c.now);
        return time >= range[0] && time <= range[1];
    }

    /** Calendar days from range start up to range end (not past now). */
    private static int days(Call c, long[] range) {
        long to = Math.min(range[1], c.now);
        if (to < range[0]) return 0;
        ZoneId zone = ZoneId.systemDefault();
        return (int) ChronoUnit.DAYS.between(Instant.ofEpochSecond(range[0]).atZone(zone).toLocalDate(),
                Instant.ofEpochSecond(to).atZone(zone).toLocalDate()) + 1;
    }

    /** The company's drivers, best first. */
    private static List<Score> scores(Call c, int companyUno, long[] range) {
        List<Score> scores = new ArrayList<>();
        int days = days(c, range);
        for (JsonObject driver : c.data.drivers) {
            if (i(driver, "CompanyUno") != companyUno) continue;
            Score score = new Score();
            score.driver = driver;
            score.points = 100;
            for (JsonElement e : c.data.violations) {
                JsonArray violation = e.getAsJsonArray();
                if (violation.get(0).getAsInt() != i(driver, "DriverUno") || !inRange(c, violation, range)) continue;
                score.points -= d(FleetData.find(c.data.alertTypes, "AlertTypeUno", violation.get(1).getAsInt()), "Points");
            }
            score.points = Math.max(0, score.points);
            score.kms = d(driver, "DailyKms") * days;
            scores.add(score);
        }
        scores.sort((a, b) -> a.points != b.points ? Double.compare(b.points, a.points) : Double.compare(b.kms, a.kms));
        for (int n = 0; n < scores.size(); n++) scores.get(n).ranking = n + 1;
        return scores;
    }

    private static double average(List<Score> scores) {
        return scores.stream().mapToDouble(x -> x.points).average().orElse(0);
    }

    /** The risk rating the app's rating bar reads: 1 (no points lost) to 10 (all lost). */
    private static int riskRating(double points) {
        return (int) Math.max(1, Math.min(10, Math.round((100 - points) / 10) + 1));
    }

    private static int tier(Call c, int companyUno) {
        int vehicles = (int) c.data.vehicles.stream().filter(v -> i(v, "CompanyUno") == companyUno).count();
        return vehicles <= 4 ? 1 : vehicles <= 8 ? 2 : 3;
    }

    /** Fine-carrying alert types with the number of the drivers' violations in range. */
    private static JsonArray fines(Call c, List<Integer> driverUnos, long[] range) {
        JsonArray fines = new JsonArray();
        for (JsonObject type : c.data.alertTypes) {
            if (i(type, "IsFineAlert") == 0) continue;
            int count = 0;
            for (JsonElement e : c.data.violations) {
                JsonArray violation = e.getAsJsonArray();
                if (driverUnos.contains(violation.get(0).getAsInt()) && violation.get(1).getAsInt() == i(type, "AlertTypeUno")
                        && inRange(c, violation, range)) count++;
            }
            JsonObject o = new JsonObject();
            for (String key : new String[]{"AlertTypeUno", "AlertTypeName", "DisplayColorCode", "IsFineAlert", "FineAmount"}) {
                o.add(key, type.get(key));
            }
            o.addProperty("IndividualFineAmount", i(type, "FineAmount") + " AED");
            o.addProperty("AlertCounts", count);
            fines.add(o);
        }
        return fines;
    }

    static Object companyRiskRating(Call c) {
        FleetData d = c.data;
        long[] range = c.range("FromDate", "ToDate");
        List<Integer> allowed = d.companiesOf(c.user);
        int asked = c.i("DriverCompanyUno");
        List<Integer> shown = asked == 0 ? allowed : allowed.contains(asked) ? List.of(asked) : List.of();
        JsonArray drivers = new JsonArray(), companies = new JsonArray();
        List<Score> shownScores = new ArrayList<>();
        for (int companyUno : shown) {
            List<Score> scores = scores(c, companyUno, range);
            shownScores.addAll(scores);
            for (Score score : scores) {
                JsonObject o = new JsonObject();
                o.addProperty("CompanyTierRange", tier(c, companyUno));
                o.addProperty("CompanyName", s(FleetData.find(d.companies, "CompanyUno", companyUno), "CompanyName"));
                for (String key : new String[]{"DriverUno", "DriverShortName", "DriverFullName"}) o.add(key, score.driver.get(key));
                o.addProperty("IsTop5Drivers", score.points < 90 ? 2 : score.ranking <= 5 && score.points >= 80 ? 1 : 0);
                o.addProperty("TotalDrivingKms", score.kms);
                o.addProperty("AveragePoints", score.points);
                o.addProperty("DriverRanking", score.ranking);
                o.addProperty("DriverCnt", scores.size());
                drivers.add(o);
            }
        }
        List<Integer> ranked = new ArrayList<>(allowed);
        ranked.sort((a, b) -> Double.compare(average(scores(c, b, range)), average(scores(c, a, range))));
        for (int companyUno : ranked) {
            List<Score> scores = scores(c, companyUno, range);
            JsonObject o = new JsonObject();
            o.addProperty("CompanyUno", companyUno);
            o.addProperty("CompanyName", s(FleetData.find(d.companies, "CompanyUno", companyUno), "CompanyName"));
            o.addProperty("CompanyTierRange", tier(c, companyUno));
            o.addProperty("TotalVehicleCount", d.vehicles.stream().filter(v -> i(v, "CompanyUno") == companyUno).count());
            o.addProperty("TotalDriverCount", scores.size());
            o.addProperty("AveragePoints", Math.round(average(scores) * 10) / 10.0);
            o.addProperty("CompanyRanking", ranked.indexOf(companyUno) + 1);
            o.addProperty("IsTop5Companies", ranked.indexOf(companyUno) < 5 ? 1 : 0);
            o.addProperty("CompanyCnt", ranked.size());
            companies.add(o);
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("CompanyRatingNumber", shownScores.isEmpty() ? 0 : riskRating(average(shownScores)));
        summary.addProperty("ActiveDriverCount", shownScores.stream().filter(x -> x.kms > 0).count());
        summary.addProperty("ActiveVehicleCount", d.vehicles.stream().filter(v -> shown.contains(i(v, "CompanyUno"))
                && FleetData.last(d.track(v, c.now)).status < 3).count());
        JsonArray summaries = new JsonArray();
        if (!shown.isEmpty()) summaries.add(summary);
        JsonObject answer = new JsonObject();
        answer.add("Items_0", fines(c, shownScores.stream().map(x -> i(x.driver, "DriverUno")).collect(Collectors.toList()), range));
        answer.add("Items_1", drivers);
        answer.add("Items_2", companies);
        answer.add("Items_3", summaries);
        return answer;
    }

    static Object driverRiskRating(Call c) {
        FleetData d = c.data;
        long[] range = c.range("FromDate", "ToDate");
        int companyUno = c.i("DriverCompanyUno");
        JsonObject driver = FleetData.find(d.drivers, "DriverUno", c.i("DriverUno"));
        JsonObject answer = new JsonObject();
        JsonArray rating = new JsonArray(), documents = new JsonArray(), totals = new JsonArray();
        answer.add("Items_0", new JsonArray());
        answer.add("Items_1", rating);
        answer.add("Items_2", documents);
        answer.add("Items_3", totals);
        if (driver == null || i(driver, "CompanyUno") != companyUno || !d.companiesOf(c.user).contains(companyUno)) return answer;
        List<Score> scores = scores(c, companyUno, range);
        Score score = scores.stream().filter(x -> x.driver == driver).findFirst().orElseThrow();
        answer.add("Items_0", fines(c, List.of(i(driver, "DriverUno")), range));
        JsonObject driverRating = new JsonObject();
        driverRating.addProperty("DriverRatingNumber", riskRating(score.points));
        rating.add(driverRating);
        documents.add(document(driver, 1, "Licence", "RTA Dubai"));
        documents.add(document(driver, 2, "EmiratesID", "ICP Dubai"));
        JsonObject o = new JsonObject();
        o.addProperty("TotalDrivingKms", score.kms);
        o.addProperty("AveragePoints", score.points);
        o.addProperty("DriverDatesCnt", days(c, range));
        o.addProperty("DriverCnt", scores.size());
        o.addProperty("DriverRanking", score.ranking);
        totals.add(o);
        return answer;
    }

    private static JsonObject document(JsonObject driver, int uno, String key, String issuedBy) {
        JsonArray document = driver.getAsJsonArray(key);
        JsonObject o = new JsonObject();
        o.addProperty("DocumentDetailsUno", uno);
        o.add("DocumentNumber", document.get(0));
        o.addProperty("IssuedOn", FleetData.epochOfDate(document.get(1).getAsString()));
        o.add("ExpiresOn", document.get(2));
        o.addProperty("IssuedBy", issuedBy);
        for (String field : new String[]{"DriverFullName", "DriverShortName", "CountryName", "DateOfBirth"}) o.add(field, driver.get(field));
        o.addProperty("DriverImageFileContentType", "image/png");
        o.addProperty("DriverImageFileExtension", ".png");
        return o;
    }
}
