/*
 * Models a nested response in which each ResultDataBean has a name, an id and a list of TypeKeBean
 * entries, and each entry has a name and three int values. Every String getter turns null into an
 * empty string, and every list getter returns an empty list for null, so callers can walk the tree
 * without null checks. There are no setters, so the fields are filled from outside these methods.
 */
package com.gartalor.lite.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//种类结果集
public class ZYZhuanLian implements Serializable {

    private String Result;
    private String errMsg;
    private String errCode;
    private List<ResultDataBean> ResultData;

    public String getErrCode() {
        return errCode == null ? "" : errCode;
    }

    public String getErrMsg() {
        return errMsg == null ? "" : errMsg;
    }

    public String getResult() {
        return Result == null ? "" : Result;
    }

    /**
     * A new ArrayList is returned on each call while the field is null, so adding to it does not
     * change this object. Once the field is set, the stored list itself is returned, and changes
     * go straight into it.
     */
    public List<ResultDataBean> getResultData() {
        return ResultData == null ? new ArrayList<>() : ResultData;
    }

    public static class ResultDataBean implements Serializable {

        private String Name;
        private String Id;
        private List<TypeKeBean> TypeKe;

        public String getId() {
            return Id == null ? "" : Id;
        }

        public String getName() {
            return Name == null ? "" : Name;
        }

        public List<TypeKeBean> getTypeKe() {
            return TypeKe == null ? new ArrayList<>() : TypeKe;
        }

        public static class TypeKeBean implements Serializable {

            private String ShiTiTypeName;
            private int IsBasicType;
            private int TypeId;
            private int TypeRelationId;

            public int getIsBasicType() {
                return IsBasicType;
            }

            public String getShiTiTypeName() {
                return ShiTiTypeName == null ? "" : ShiTiTypeName;
            }

            public int getTypeId() {
                return TypeId;
            }

            public int getTypeRelationId() {
                return TypeRelationId;
            }
        }
    }
}
