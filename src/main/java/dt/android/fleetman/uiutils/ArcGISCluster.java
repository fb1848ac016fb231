/*
 * Holds a list of map graphics for one cluster; the setter stores the given reference and the
 * getter returns it, null until set.
 */
package dt.android.fleetman.uiutils;

import com.esri.arcgisruntime.mapping.view.Graphic;

import java.util.List;

public class ArcGISCluster {
    private List<Graphic> clusterGraphicData;

    public List<Graphic> getClusterGraphicData() {
        return clusterGraphicData;
    }

    public void setClusterGraphicData(List<Graphic> clusterGraphicData) {
        this.clusterGraphicData = clusterGraphicData;
    }
}
