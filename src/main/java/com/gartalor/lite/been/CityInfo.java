/*
 * Serializable tree node for a city list: each node has an id, a name, a checked flag and a list
 * of child nodes of the same type; the fields are public, so code can also bypass the accessors.
 */
package com.gartalor.lite.been;

import java.io.Serializable;
import java.util.List;

public class CityInfo  implements Serializable {
    public int tableId;
    public String cityName;
    /**
     * Null until set; serializing a node also serializes its whole subtree, so the list given must
     * itself be serializable.
     */
    public List<CityInfo> children ;
    public boolean checked;
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public List<CityInfo> getChildren() {
        return children;
    }

    public String getCityName() {
        return cityName;
    }

    public int getTableId() {
        return tableId;
    }

    public void setChildren(List<CityInfo> children) {
        this.children = children;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }
}
