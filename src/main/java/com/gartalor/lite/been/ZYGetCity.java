/*
 * Holds a response with several status strings and a list of top-level entries, each carrying a
 * city name, an id and a nested list of sub-entries. No getter here substitutes defaults, so Data,
 * ProveList and every string can come back null. Top-level entries implement IPickerViewData, so a
 * list of them can be given to a picker that shows each entry's CityName.
 */
package com.gartalor.lite.been;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ZYGetCity {

    /**
     * getData returns Data as stored, so check it for null before iterating.
     */
    private List<DataBean> Data;
    private String LikeClass;
    /**
     * Total_Size is kept as a String rather than a number.
     */
    private String Total_Size;
    private String Message;
    private String Result;
    private String errMsg;
    private String errCode;

    public List<DataBean> getData() {
        return Data;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getLikeClass() {
        return LikeClass;
    }

    public String getMessage() {
        return Message;
    }

    public String getResult() {
        return Result;
    }

    public String getTotal_Size() {
        return Total_Size;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setLikeClass(String LikeClass) {
        this.LikeClass = LikeClass;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setTotal_Size(String Total_Size) {
        this.Total_Size = Total_Size;
    }

    /**
     * Implements IPickerViewData so each entry supplies its own picker label. ProveList holds
     * nested ProveListBean entries and may be null.
     */
    public static class DataBean implements IPickerViewData {

        private String CityName;
        private List<ProveListBean> ProveList;
        /**
         * TableId is held as a String, so ids compare with equals.
         */
        private String TableId;

        public String getCityName() {
            return CityName;
        }

        @Override
        public String getPickerViewText() {
            // The picker shows whatever CityName holds, and a null name is passed through
            // unchanged.
            return CityName;
        }

        public List<ProveListBean> getProveList() {
            return ProveList;
        }

        public String getTableId() {
            return TableId;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public void setProveList(List<ProveListBean> ProveList) {
            this.ProveList = ProveList;
        }

        public void setTableId(String TableId) {
            this.TableId = TableId;
        }

        /**
         * ProveListBean is a plain holder without the picker interface, so it cannot be passed
         * where IPickerViewData is expected.
         */
        public static class ProveListBean {

            private String CityName;
            /**
             * ParentId and TableId are both strings. Nothing here checks that a ParentId matches
             * the TableId of an enclosing entry.
             */
            private String ParentId;
            private String TableId;

            public String getCityName() {
                return CityName;
            }

            public String getParentId() {
                return ParentId;
            }

            public String getTableId() {
                return TableId;
            }

            public void setCityName(String CityName) {
                this.CityName = CityName;
            }

            public void setParentId(String ParentId) {
                this.ParentId = ParentId;
            }

            public void setTableId(String TableId) {
                this.TableId = TableId;
            }
        }
    }
}
