/*
 * Gson-mapped company entry with its id, names, certificate number and hierarchy-dependency flag.
 */
package dt.android.fleetman.model;

import com.google.gson.annotations.Expose;

public class Companies {
    @Expose
    public int CompanyUno;
    @Expose
    public String CompanyDetails;
    @Expose
    public String CompanyName;
    @Expose
    public String CertificateNumber;
    @Expose
    public boolean HasHierarchyDependency;
}
