/*
 * Models a response for a home screen: an envelope (Result, errCode, errMsg) around a
 * ResultDataBean holding a counter, an ExamDayBean, carousel, live, package and banner lists, and
 * a ZhiBoListNewBean. Every nested class is static and Serializable, and most have setters, so the
 * whole tree can be built or adjusted in code and passed through Java serialization. Getter
 * behaviour on null varies by field: most lists and many Strings fall back to empty values, while
 * the envelope fields, several Strings and some objects come back as stored. Read each getter
 * before assuming a value is non-null.
 */
package com.gartalor.lite.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The envelope getters here return raw values, null included, unlike the ZYHistory envelope. No
 * serialVersionUID is declared, so Java computes one from the class shape, and adding or removing
 * a field makes previously serialized instances fail to deserialize.
 */
public class ZYHomeDataBean implements Serializable {

    private String Result;
    private ResultDataBean ResultData;
    private String errMsg;
    private String errCode;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResult(String result) {
        Result = result;
    }

    public void setResultData(ResultDataBean resultData) {
        ResultData = resultData;
    }

    /**
     * Java serialization walks every referenced object. Writing this bean succeeds only if the
     * element types held in its lists, including the HomeTabBean, OrderRefundIdsBeen and
     * LiveListBean types, are Serializable too; otherwise it throws NotSerializableException.
     */
    public static class ResultDataBean implements Serializable {

        private int Count;
        private ExamDayBean ExamDay;
        private ZhiBoListNewBean ZhiBoListNew;
        private List<GuangGaoLunBoTuBean> ShouYeGuangGaoLunBoTuList;
        private List<ZhiBoListBean> ZhiBoList;
        private List<PackageListBean> PackageList;
        /**
         * The elements are HomeTabBean.ResultDataBean.PackageListBean, not this file's
         * PackageListBean or BannerListBean, so banner code must use that outer type.
         */
        private List<HomeTabBean.ResultDataBean.PackageListBean> BannerList;
        /**
         * This has a getter but no setter, so in this file the only way to fill it is outside the
         * bean's methods.
         */
        private List<OrderRefundIdsBeen> TuiFeiDanList;

        /**
         * The accessor pair is named adList, but the field is ShouYeGuangGaoLunBoTuList. Tools
         * that map by field name see the long name, while bean-property tools see "adList". On
         * null it returns a new empty list that is not stored, so adding items to the result does
         * nothing.
         */
        public List<GuangGaoLunBoTuBean> getAdList() {
            return ShouYeGuangGaoLunBoTuList == null
                    ? new ArrayList<GuangGaoLunBoTuBean>()
                    : ShouYeGuangGaoLunBoTuList;
        }

        /**
         * Same rule as getAdList: an absent list becomes a fresh, unstored empty list.
         */
        public List<HomeTabBean.ResultDataBean.PackageListBean> getBannerList() {
            return BannerList == null ? new ArrayList<HomeTabBean.ResultDataBean.PackageListBean>() : BannerList;
        }

        /**
         * There is no setter; an absent count reads as 0.
         */
        public int getCount() {
            return Count;
        }

        /**
         * This is not defaulted, so a missing exam-day object is returned as null.
         */
        public ExamDayBean getExamDay() {
            return ExamDay;
        }

        public List<PackageListBean> getPackageList() {
            return PackageList == null
                    ? new ArrayList<PackageListBean>()
                    : PackageList;
        }

        /**
         * This is returned as stored and may be null, unlike the other list getters in this class,
         * which substitute an empty list.
         */
        public List<OrderRefundIdsBeen> getTuiFeiDanList() {
            return TuiFeiDanList;
        }

        public List<ZhiBoListBean> getZhiBoList() {
            return ZhiBoList == null
                    ? new ArrayList<ZhiBoListBean>()
                    : ZhiBoList;
        }

        /**
         * This may be null; its own two lists are also returned unchanged, so both levels need a
         * null check.
         */
        public ZhiBoListNewBean getZhiBoListNew() {
            return ZhiBoListNew;
        }

        public void setAdList(List<GuangGaoLunBoTuBean> adList) {
            ShouYeGuangGaoLunBoTuList = adList;
        }

        public void setBannerList(List<HomeTabBean.ResultDataBean.PackageListBean> bannerList) {
            BannerList = bannerList;
        }

        public void setExamDay(ExamDayBean examDay) {
            ExamDay = examDay;
        }

        public void setPackageList(List<PackageListBean> packageList) {
            PackageList = packageList;
        }

        public void setZhiBoList(List<ZhiBoListBean> zhiBoList) {
            ZhiBoList = zhiBoList;
        }

        public void setZhiBoListNew(ZhiBoListNewBean zhiBoListNew) {
            ZhiBoListNew = zhiBoListNew;
        }

        public static class ExamDayBean implements Serializable {
            private int DaysLeft;
            private String ExamName;
            private int ExamId;

            public int getDaysLeft() {
                return DaysLeft;
            }

            public int getExamId() {
                return ExamId;
            }

            public String getExamName() {
                return ExamName;
            }

            public void setDaysLeft(int daysLeft) {
                DaysLeft = daysLeft;
            }

            public void setExamId(int examId) {
                ExamId = examId;
            }

            public void setExamName(String examName) {
                ExamName = examName;
            }

            /**
             * This prints fields directly, so a missing ExamName appears as 'null' here even
             * though the getter would also return null.
             */
            @Override
            public String toString() {
                return "ExamDayBean{" +
                        "DaysLeft=" + DaysLeft +
                        ", ExamName='" + ExamName + '\'' +
                        ", ExamId=" + ExamId +
                        '}';
            }
        }

        /**
         * Read-only: there are no setters, and all three getters return null when the value was
         * absent.
         */
        public static class GuangGaoLunBoTuBean implements Serializable {
            private String NewImage;
            private String NewSrc;
            private String NewTitle;

            public String getNewImage() {
                return NewImage;
            }

            public String getNewSrc() {
                return NewSrc;
            }

            public String getNewTitle() {
                return NewTitle;
            }

            @Override
            public String toString() {
                return "GuangGaoLunBoTuBean{" +
                        "NewImage='" + NewImage + '\'' +
                        ", NewSrc='" + NewSrc + '\'' +
                        ", NewTitle='" + NewTitle + '\'' +
                        '}';
            }
        }

        /**
         * Every field is a String, numbers and times included, so callers must parse them. Most
         * getters map null to "", but getLiveState, getLiveTypeName, getTypeLiveId and
         * getYuYueCount return null unchanged.
         */
        public static class ZhiBoListBean implements Serializable {
            private String Code;
            private String Domain;
            private String EndTime;
            private String LiveClassName;
            private String LiveState;
            private String LiveTypeName;
            private String Num;
            private String ServiceType;
            private String StartTime;
            private String TableId;
            private String UserName;
            private String ZhiBoUrl;
            private String TypeLiveId;
            private String YuYueCount;

            public String getCode() {
                return Code == null
                        ? ""
                        : Code;
            }

            public String getDomain() {
                return Domain == null
                        ? ""
                        : Domain;
            }

            public String getEndTime() {
                return EndTime == null
                        ? ""
                        : EndTime;
            }

            public String getLiveClassName() {
                return LiveClassName == null
                        ? ""
                        : LiveClassName;
            }

            /**
             * This is not defaulted; may be null.
             */
            public String getLiveState() {
                return LiveState;
            }

            public String getLiveTypeName() {
                return LiveTypeName;
            }

            public String getNum() {
                return Num == null
                        ? ""
                        : Num;
            }

            public String getServiceType() {
                return ServiceType == null
                        ? ""
                        : ServiceType;
            }

            public String getStartTime() {
                return StartTime == null
                        ? ""
                        : StartTime;
            }

            public String getTableId() {
                return TableId == null
                        ? ""
                        : TableId;
            }

            /**
             * This is not defaulted; may be null.
             */
            public String getTypeLiveId() {
                return TypeLiveId;
            }

            public String getUserName() {
                return UserName == null
                        ? ""
                        : UserName;
            }

            /**
             * This is a String and may be null, so parsing it as a number needs both a null check
             * and a NumberFormatException guard.
             */
            public String getYuYueCount() {
                return YuYueCount;
            }

            public String getZhiBoUrl() {
                return ZhiBoUrl == null
                        ? ""
                        : ZhiBoUrl;
            }

            public void setCode(String code) {
                Code = code;
            }

            public void setDomain(String domain) {
                Domain = domain;
            }

            public void setEndTime(String endTime) {
                EndTime = endTime;
            }

            public void setLiveClassName(String liveClassName) {
                LiveClassName = liveClassName;
            }

            public void setLiveState(String liveState) {
                LiveState = liveState;
            }

            public void setLiveTypeName(String liveTypeName) {
                LiveTypeName = liveTypeName;
            }

            public void setNum(String num) {
                Num = num;
            }

            public void setServiceType(String serviceType) {
                ServiceType = serviceType;
            }

            public void setStartTime(String startTime) {
                StartTime = startTime;
            }

            public void setTableId(String tableId) {
                TableId = tableId;
            }

            public void setTypeLiveId(String typeLiveId) {
                TypeLiveId = typeLiveId;
            }

            public void setUserName(String userName) {
                UserName = userName;
            }

            public void setYuYueCount(String yuYueCount) {
                YuYueCount = yuYueCount;
            }

            public void setZhiBoUrl(String zhiBoUrl) {
                ZhiBoUrl = zhiBoUrl;
            }

            /**
             * This leaves out LiveState, LiveTypeName, TypeLiveId and YuYueCount. It also prints
             * raw fields, so a null Code shows as Code='null' even though getCode() would return
             * "".
             */
            @Override
            public String toString() {
                return "ZhiBoListBean{" +
                        "Code='" + Code + '\'' +
                        ", Domain='" + Domain + '\'' +
                        ", EndTime='" + EndTime + '\'' +
                        ", LiveClassName='" + LiveClassName + '\'' +
                        ", Num='" + Num + '\'' +
                        ", ServiceType='" + ServiceType + '\'' +
                        ", StartTime='" + StartTime + '\'' +
                        ", TableId='" + TableId + '\'' +
                        ", UserName='" + UserName + '\'' +
                        ", ZhiBoUrl='" + ZhiBoUrl + '\'' +
                        '}';
            }
        }

        /**
         * A course package. Getters for its Strings and the teacher list default to "" or an empty
         * list, while getImageUrlListNew returns its list as stored.
         */
        public static class PackageListBean implements Serializable {
            private int PackageId;
            private String PackageName;
            private String FangXiang;
            /**
             * This is a binary float, so a price such as 19.9 is held only approximately; format
             * it for display and avoid == comparisons.
             */
            private float Price;
            /**
             * This is a double, so fractional hours such as 1.5 are allowed; an absent value reads
             * as 0.0.
             */
            private double CourseHour;
            private int BuyCount;
            private String Description;
            private String PackageType;
            /**
             * Despite the name this is a single String, not a list, and its getter turns null into
             * "".
             */
            private String ImageUrlList;
            private List<TeacherBean> Teacher;
            private int state;
            /**
             * This field is reached only through getImageUrlListNew and setImageUrlListNew, so
             * code that maps by field name sees ImageDesList while bean-property code sees
             * imageUrlListNew.
             */
            private ArrayList<String> ImageDesList;

            public int getBuyCount() {
                return BuyCount;
            }

            public double getCourseHour() {
                return CourseHour;
            }

            public String getDescription() {
                return Description == null ? "" : Description;
            }

            public String getFangXiang() {
                return FangXiang == null
                        ? ""
                        : FangXiang;
            }

            public String getImageUrlList() {
                return ImageUrlList == null ? "" : ImageUrlList;
            }

            /**
             * This returns the stored ArrayList itself, or null if it was never set; it is not
             * replaced with an empty list like the teacher list.
             */
            public ArrayList<String> getImageUrlListNew() {
                return ImageDesList;
            }

            public int getPackageId() {
                return PackageId;
            }

            public String getPackageName() {
                return PackageName == null ? "" : PackageName;
            }

            public String getPackageType() {
                return PackageType == null
                        ? ""
                        : PackageType;
            }

            public float getPrice() {
                return Price;
            }

            /**
             * The field name is lower-case, unlike its siblings, which matters to any mapping that
             * matches field names exactly.
             */
            public int getState() {
                return state;
            }

            public List<TeacherBean> getTeacher() {
                return Teacher == null
                        ?  new ArrayList<TeacherBean>()
                        : Teacher;
            }

            public void setBuyCount(int buyCount) {
                BuyCount = buyCount;
            }

            public void setCourseHour(double courseHour) {
                CourseHour = courseHour;
            }

            public void setDescription(String description) {
                Description = description;
            }

            public void setFangXiang(String fangXiang) {
                FangXiang = fangXiang;
            }

            public void setImageUrlList(String imageUrlList) {
                ImageUrlList = imageUrlList;
            }

            public void setImageUrlListNew(ArrayList<String> list) {
                ImageDesList = list;
            }

            public void setPackageId(int packageId) {
                PackageId = packageId;
            }

            public void setPackageName(String packageName) {
                PackageName = packageName;
            }

            public void setPackageType(String packageType) {
                PackageType = packageType;
            }

            public void setPrice(float price) {
                Price = price;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setTeacher(List<TeacherBean> teacher) {
                Teacher = teacher;
            }

            /**
             * This omits ImageDesList. Teacher is printed through List.toString, which calls each
             * TeacherBean.toString, so one package can produce a long line.
             */
            @Override
            public String toString() {
                return "PackageListBean{" +
                        "PackageId=" + PackageId +
                        ", PackageName='" + PackageName + '\'' +
                        ", FangXiang='" + FangXiang + '\'' +
                        ", Price=" + Price +
                        ", CourseHour=" + CourseHour +
                        ", BuyCount=" + BuyCount +
                        ", Teacher=" + Teacher +
                        ", Description='" + Description + '\'' +
                        ", PackageType='" + PackageType + '\'' +
                        ", ImageUrlList='" + ImageUrlList + '\'' +
                        ", state=" + state +
                        '}';
            }

            /**
             * There is no setter for TeacherSex, so code that builds a TeacherBean by hand always
             * gets the "0" fallback from getTeacherSex.
             */
            public static class TeacherBean implements Serializable {
                private String TeacherImage;
                private String TeacherName;
                private String TeacherSex;

                public String getTeacherImage() {
                    return TeacherImage == null ? "" : TeacherImage;
                }

                public String getTeacherName() {
                    return TeacherName == null ? "" : TeacherName;
                }

                /**
                 * This falls back to "0" rather than "", so callers receive a non-empty value even
                 * when the sex was never provided.
                 */
                public String getTeacherSex() {
                    return TeacherSex == null
                            ? "0"
                            : TeacherSex;
                }

                public void setTeacherImage(String teacherImage) {
                    TeacherImage = teacherImage;
                }

                public void setTeacherName(String teacherName) {
                    TeacherName = teacherName;
                }

                @Override
                public String toString() {
                    return "TeacherBean{" +
                            "TeacherImage='" + TeacherImage + '\'' +
                            ", TeacherName='" + TeacherName + '\'' +
                            ", TeacherSex='" + TeacherSex + '\'' +
                            '}';
                }
            }
        }

        /**
         * This class is not the element type of the BannerList field above, which holds
         * HomeTabBean.ResultDataBean.PackageListBean; filling BannerList needs that other type.
         */
        public static class BannerListBean implements Serializable {
            private String Title;
            private String ImageUrl;
            private String NewSrc;
            private String UpdateTime;

            public String getImageUrl() {
                return ImageUrl;
            }

            public String getNewSrc() {
                return NewSrc;
            }

            public String getTitle() {
                return Title;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setImageUrl(String imageUrl) {
                ImageUrl = imageUrl;
            }

            public void setNewSrc(String newSrc) {
                NewSrc = newSrc;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public void setUpdateTime(String updateTime) {
                UpdateTime = updateTime;
            }

            @Override
            public String toString() {
                return "BannerListBean{" +
                        "Title='" + Title + '\'' +
                        ", ImageUrl='" + ImageUrl + '\'' +
                        ", NewSrc='" + NewSrc + '\'' +
                        ", UpdateTime='" + UpdateTime + '\'' +
                        '}';
            }
        }

        /**
         * Both lists hold LiveListBean and both getters return the stored list or null, with no
         * empty-list fallback.
         */
        public static class ZhiBoListNewBean implements Serializable {
            private List<LiveListBean> ZhiBoList;// 直播
            private List<LiveListBean> ClassLessonList;


            public List<LiveListBean> getClassLessonList() {
                return ClassLessonList;
            }

            public List<LiveListBean> getZhiBoList() {
                return ZhiBoList;
            }

            public void setClassLessonList(List<LiveListBean> classLessonList) {
                ClassLessonList = classLessonList;
            }

            public void setZhiBoList(List<LiveListBean> zhiBoList) {
                ZhiBoList = zhiBoList;
            }
        }
    }
}
