/*
 * Server configuration record read through Gson-exposed fields: service URL, database and server
 * names, activation code, an active value and an error message.
 */
package dt.android.fleetman.model;

import com.google.gson.annotations.Expose;

public class ProjectServer {

    @Expose
    public int Active;

    @Expose
    public boolean IsDTProducts;

    @Expose
    public String DTProjectMobServiceURL;

    @Expose
    public String ApplicationDataBaseName;

    @Expose
    public String ErrorMessage;

    @Expose
    public String ApplicationServerName;

    @Expose
    public String AppActivationCode;
}
