/*
 * Turns a JSON response into an in-memory schedule model using Gson. The top-level object carries
 * two result strings, a schedule-type string, one holiday record and three lists of schedule
 * entries. The three entry types declare the same fields in the same order, and each fills a
 * different list. Every class has a static objectFromData that builds a fresh Gson and maps JSON
 * keys straight onto fields by exact, case-sensitive name, so getters and setters play no part in
 * parsing. Nothing here validates, parses dates or computes; callers read the fields after
 * parsing.
 */
package com.cn.telvalio.Bean.Old.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Does not implement Serializable, unlike the nested ModelCycleBean.
 */
public class TimeBean {

    /**
     * Gson fills these from the keys "result" and "result1"; an absent key leaves null, not an
     * empty string.
     */
    private String result;
    private String result1;
    /**
     * Kept as raw text; nothing in this class interprets it or checks it against which of the
     * three schedule lists is present.
     */
    private String enableScheduleType;
    /**
     * A single object, not a list: a JSON array under "modelHoliday" makes Gson throw a
     * JsonSyntaxException.
     */
    private ModelHolidayBean modelHoliday;
    /**
     * Gson builds an ArrayList for these List fields, but when the key is missing or null the
     * field stays null, so callers must check for null before iterating, not only for an empty
     * list.
     */
    private List<ModelSingleBean> modelSingle;
    private List<ModelLongBean> modelLong;
    private List<ModelCycleBean> modelCycle;

    /**
     * Gson returns null when str is null or empty, and throws JsonSyntaxException on malformed
     * JSON or on a value whose type can't be mapped. Keys with no matching field are ignored, so
     * extra fields in the response do no harm.
     */
    public static TimeBean objectFromData(String str) {

        return new Gson().fromJson(str, TimeBean.class);
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult1() {
        return result1;
    }

    public void setResult1(String result1) {
        this.result1 = result1;
    }

    public String getEnableScheduleType() {
        return enableScheduleType;
    }

    public void setEnableScheduleType(String enableScheduleType) {
        this.enableScheduleType = enableScheduleType;
    }

    /**
     * Null when the key is absent or JSON null; no empty placeholder object is created.
     */
    public ModelHolidayBean getModelHoliday() {
        return modelHoliday;
    }

    public void setModelHoliday(ModelHolidayBean modelHoliday) {
        this.modelHoliday = modelHoliday;
    }

    /**
     * Returns the list held by this object itself, so changes made through it show up in later
     * reads.
     */
    public List<ModelSingleBean> getModelSingle() {
        return modelSingle;
    }

    public void setModelSingle(List<ModelSingleBean> modelSingle) {
        this.modelSingle = modelSingle;
    }

    public List<ModelLongBean> getModelLong() {
        return modelLong;
    }

    public void setModelLong(List<ModelLongBean> modelLong) {
        this.modelLong = modelLong;
    }

    public List<ModelCycleBean> getModelCycle() {
        return modelCycle;
    }

    public void setModelCycle(List<ModelCycleBean> modelCycle) {
        this.modelCycle = modelCycle;
    }

    /**
     * Holds only identity, park detail, start, end and status; nothing here compares or orders the
     * two date strings.
     */
    public static class ModelHolidayBean {

        /**
         * Primitive ints default to 0 when the key is missing, so a 0 here can't be told apart
         * from an absent value. Gson also accepts a quoted number such as "12" for an int, but
         * rejects a fractional one like 12.5 with a JsonSyntaxException.
         */
        private int fid;
        /**
         * The JSON key must be spelled exactly "fParkDetailID"; the entry beans spell their field
         * fparkdetailid, and Gson does not match keys across case, so each class needs its own
         * spelling in the JSON.
         */
        private int fParkDetailID;
        /**
         * Date-times are plain strings; no format is enforced, so an empty or malformed value
         * passes through parsing unnoticed.
         */
        private String fStartDateTime;
        private String fEndDateTime;
        private String fStatus;

        /**
         * Parses a lone holiday object outside a full TimeBean response, with the same null, empty
         * and error behaviour as TimeBean.objectFromData.
         */
        public static ModelHolidayBean objectFromData(String str) {

            return new Gson().fromJson(str, ModelHolidayBean.class);
        }

        public int getFid() { return fid;}

        public void setFid(int fid) {this.fid = fid;}

        public int getFParkDetailID() { return fParkDetailID;}

        public void setFParkDetailID(int fParkDetailID) {this.fParkDetailID = fParkDetailID;}

        public String getFStartDateTime() { return fStartDateTime;}

        public void setFStartDateTime(String fStartDateTime) {this.fStartDateTime = fStartDateTime;}

        public String getFEndDateTime() { return fEndDateTime;}

        public void setFEndDateTime(String fEndDateTime) {this.fEndDateTime = fEndDateTime;}

        public String getFStatus() { return fStatus;}

        public void setFStatus(String fStatus) {this.fStatus = fStatus;}

    }

    /**
     * Shares every field and accessor with ModelLongBean and ModelCycleBean, but the three are
     * separate classes, so a field added to one is not seen in the others.
     */
    public static class ModelSingleBean {

        /**
         * Like the holiday bean, these int fields read 0 when their key is missing.
         */
        private int fid;
        private String fremark;
        private int fuserid;
        /**
         * Cost arrives as text and is never converted to a number here, so callers parsing it must
         * handle null or non-numeric values themselves.
         */
        private String fcost;
        private String fSettingDateTime;
        /**
         * Gson maps by field name, so the JSON key must be "isHolidayUseSelf" itself; the extra
         * "is" in the getter name has no effect on parsing. A missing key leaves false.
         */
        private boolean isHolidayUseSelf;
        private String ftype;
        private int fparkdetailid;
        /**
         * Stored as received; no weekday format is checked or decoded here.
         */
        private String fWeek;
        private String fStatus;
        private String fEndDateTime;
        private String fStartDateTime;
        /**
         * Fields typed Object get whatever Gson's default mapping produces for the JSON value: a
         * String for text, a Double for any number, a Boolean, a List for arrays, a map for
         * objects, or null. A JSON 7 therefore arrives as the Double 7.0, so callers must check
         * the runtime type before casting.
         */
        private Object fDetailtype;
        private Object fname;
        private Object fnumber;
        /**
         * Primitive boolean, so an absent key and an explicit false both read as false.
         */
        private boolean isShowValidEndDateTime;
        private Object fParkingEndDateTime;
        private Object fHolderDetail;
        private boolean isShowCarNumber;
        private Object fValidEndDateTime;
        private Object fMobile;
        private boolean isShowShare;
        private Object fCar;
        private Object strCarNumber;
        /**
         * Like the other ints, a missing key gives 0, and fractional JSON numbers fail parsing.
         */
        private int fParkID;
        private Object fLotID;

        /**
         * Same parsing contract as TimeBean.objectFromData; a new Gson instance is built on every
         * call.
         */
        public static ModelSingleBean objectFromData(String str) {

            return new Gson().fromJson(str, ModelSingleBean.class);
        }

        public int getFid() { return fid;}

        public void setFid(int fid) {this.fid = fid;}

        public String getFremark() { return fremark;}

        public void setFremark(String fremark) {this.fremark = fremark;}

        public int getFuserid() { return fuserid;}

        public void setFuserid(int fuserid) {this.fuserid = fuserid;}

        public String getFcost() { return fcost;}

        public void setFcost(String fcost) {this.fcost = fcost;}

        public String getFSettingDateTime() { return fSettingDateTime;}

        public void setFSettingDateTime(String fSettingDateTime) {this.fSettingDateTime = fSettingDateTime;}

        /**
         * Carries a doubled "is" because the field already starts with it; bean tools deriving
         * property names from getters see the property as "isHolidayUseSelf".
         */
        public boolean isIsHolidayUseSelf() { return isHolidayUseSelf;}

        public void setIsHolidayUseSelf(boolean isHolidayUseSelf) {this.isHolidayUseSelf = isHolidayUseSelf;}

        public String getFtype() { return ftype;}

        public void setFtype(String ftype) {this.ftype = ftype;}

        public int getFparkdetailid() { return fparkdetailid;}

        public void setFparkdetailid(int fparkdetailid) {this.fparkdetailid = fparkdetailid;}

        public String getFWeek() { return fWeek;}

        public void setFWeek(String fWeek) {this.fWeek = fWeek;}

        public String getFStatus() { return fStatus;}

        public void setFStatus(String fStatus) {this.fStatus = fStatus;}

        public String getFEndDateTime() { return fEndDateTime;}

        public void setFEndDateTime(String fEndDateTime) {this.fEndDateTime = fEndDateTime;}

        public String getFStartDateTime() { return fStartDateTime;}

        public void setFStartDateTime(String fStartDateTime) {this.fStartDateTime = fStartDateTime;}

        /**
         * Returns the raw Gson-built value with no conversion; see the field note for its possible
         * runtime types.
         */
        public Object getFDetailtype() { return fDetailtype;}

        public void setFDetailtype(Object fDetailtype) {this.fDetailtype = fDetailtype;}

        public Object getFname() { return fname;}

        public void setFname(Object fname) {this.fname = fname;}

        public Object getFnumber() { return fnumber;}

        public void setFnumber(Object fnumber) {this.fnumber = fnumber;}

        public boolean isIsShowValidEndDateTime() { return isShowValidEndDateTime;}

        public void setIsShowValidEndDateTime(boolean isShowValidEndDateTime) {this.isShowValidEndDateTime = isShowValidEndDateTime;}

        public Object getFParkingEndDateTime() { return fParkingEndDateTime;}

        public void setFParkingEndDateTime(Object fParkingEndDateTime) {this.fParkingEndDateTime = fParkingEndDateTime;}

        public Object getFHolderDetail() { return fHolderDetail;}

        public void setFHolderDetail(Object fHolderDetail) {this.fHolderDetail = fHolderDetail;}

        public boolean isIsShowCarNumber() { return isShowCarNumber;}

        public void setIsShowCarNumber(boolean isShowCarNumber) {this.isShowCarNumber = isShowCarNumber;}

        public Object getFValidEndDateTime() { return fValidEndDateTime;}

        public void setFValidEndDateTime(Object fValidEndDateTime) {this.fValidEndDateTime = fValidEndDateTime;}

        public Object getFMobile() { return fMobile;}

        public void setFMobile(Object fMobile) {this.fMobile = fMobile;}

        public boolean isIsShowShare() { return isShowShare;}

        public void setIsShowShare(boolean isShowShare) {this.isShowShare = isShowShare;}

        public Object getFCar() { return fCar;}

        public void setFCar(Object fCar) {this.fCar = fCar;}

        public Object getStrCarNumber() { return strCarNumber;}

        public void setStrCarNumber(Object strCarNumber) {this.strCarNumber = strCarNumber;}

        public int getFParkID() { return fParkID;}

        public void setFParkID(int fParkID) {this.fParkID = fParkID;}

        public Object getFLotID() { return fLotID;}

        public void setFLotID(Object fLotID) {this.fLotID = fLotID;}

    }

    /**
     * Field-for-field twin of ModelSingleBean; Gson uses this class for elements of the modelLong
     * list.
     */
    public static class ModelLongBean {

        private int fid;
        private String fremark;
        private int fuserid;
        private String fcost;
        private String fSettingDateTime;
        private boolean isHolidayUseSelf;
        private String ftype;
        private int fparkdetailid;
        private String fWeek;
        private String fStatus;
        private String fEndDateTime;
        private String fStartDateTime;
        private Object fDetailtype;
        private Object fname;
        private Object fnumber;
        private boolean isShowValidEndDateTime;
        private Object fParkingEndDateTime;
        private Object fHolderDetail;
        private boolean isShowCarNumber;
        private Object fValidEndDateTime;
        private Object fMobile;
        private boolean isShowShare;
        private Object fCar;
        private Object strCarNumber;
        private int fParkID;
        private Object fLotID;

        /**
         * Parses one entry on its own; unknown keys are skipped and absent ones keep Java defaults
         * of 0, false or null.
         */
        public static ModelLongBean objectFromData(String str) {

            return new Gson().fromJson(str, ModelLongBean.class);
        }

        public int getFid() { return fid;}

        public void setFid(int fid) {this.fid = fid;}

        public String getFremark() { return fremark;}

        public void setFremark(String fremark) {this.fremark = fremark;}

        public int getFuserid() { return fuserid;}

        public void setFuserid(int fuserid) {this.fuserid = fuserid;}

        public String getFcost() { return fcost;}

        public void setFcost(String fcost) {this.fcost = fcost;}

        public String getFSettingDateTime() { return fSettingDateTime;}

        public void setFSettingDateTime(String fSettingDateTime) {this.fSettingDateTime = fSettingDateTime;}

        public boolean isIsHolidayUseSelf() { return isHolidayUseSelf;}

        public void setIsHolidayUseSelf(boolean isHolidayUseSelf) {this.isHolidayUseSelf = isHolidayUseSelf;}

        public String getFtype() { return ftype;}

        public void setFtype(String ftype) {this.ftype = ftype;}

        public int getFparkdetailid() { return fparkdetailid;}

        public void setFparkdetailid(int fparkdetailid) {this.fparkdetailid = fparkdetailid;}

        public String getFWeek() { return fWeek;}

        public void setFWeek(String fWeek) {this.fWeek = fWeek;}

        public String getFStatus() { return fStatus;}

        public void setFStatus(String fStatus) {this.fStatus = fStatus;}

        public String getFEndDateTime() { return fEndDateTime;}

        public void setFEndDateTime(String fEndDateTime) {this.fEndDateTime = fEndDateTime;}

        public String getFStartDateTime() { return fStartDateTime;}

        public void setFStartDateTime(String fStartDateTime) {this.fStartDateTime = fStartDateTime;}

        public Object getFDetailtype() { return fDetailtype;}

        public void setFDetailtype(Object fDetailtype) {this.fDetailtype = fDetailtype;}

        public Object getFname() { return fname;}

        public void setFname(Object fname) {this.fname = fname;}

        public Object getFnumber() { return fnumber;}

        public void setFnumber(Object fnumber) {this.fnumber = fnumber;}

        public boolean isIsShowValidEndDateTime() { return isShowValidEndDateTime;}

        public void setIsShowValidEndDateTime(boolean isShowValidEndDateTime) {this.isShowValidEndDateTime = isShowValidEndDateTime;}

        public Object getFParkingEndDateTime() { return fParkingEndDateTime;}

        public void setFParkingEndDateTime(Object fParkingEndDateTime) {this.fParkingEndDateTime = fParkingEndDateTime;}

        public Object getFHolderDetail() { return fHolderDetail;}

        public void setFHolderDetail(Object fHolderDetail) {this.fHolderDetail = fHolderDetail;}

        public boolean isIsShowCarNumber() { return isShowCarNumber;}

        public void setIsShowCarNumber(boolean isShowCarNumber) {this.isShowCarNumber = isShowCarNumber;}

        public Object getFValidEndDateTime() { return fValidEndDateTime;}

        public void setFValidEndDateTime(Object fValidEndDateTime) {this.fValidEndDateTime = fValidEndDateTime;}

        public Object getFMobile() { return fMobile;}

        public void setFMobile(Object fMobile) {this.fMobile = fMobile;}

        public boolean isIsShowShare() { return isShowShare;}

        public void setIsShowShare(boolean isShowShare) {this.isShowShare = isShowShare;}

        public Object getFCar() { return fCar;}

        public void setFCar(Object fCar) {this.fCar = fCar;}

        public Object getStrCarNumber() { return strCarNumber;}

        public void setStrCarNumber(Object strCarNumber) {this.strCarNumber = strCarNumber;}

        public int getFParkID() { return fParkID;}

        public void setFParkID(int fParkID) {this.fParkID = fParkID;}

        public Object getFLotID() { return fLotID;}

        public void setFLotID(Object fLotID) {this.fLotID = fLotID;}

    }

    /**
     * The only schedule type declaring Serializable; its Object fields hold whatever Gson
     * produced, so Java serialization succeeds only if those runtime values are themselves
     * serializable.
     */
    public static class ModelCycleBean implements Serializable {

        /**
         * The int fields here share the 0-on-missing rule noted for the other beans.
         */
        private int fid;
        private String fremark;
        private int fuserid;
        private String fcost;
        private String fSettingDateTime;
        /**
         * Absent in the JSON reads as false, the same as an explicit false.
         */
        private boolean isHolidayUseSelf;
        private String ftype;
        private int fparkdetailid;
        private String fWeek;
        private String fStatus;
        private String fEndDateTime;
        private String fStartDateTime;
        /**
         * Same loosely typed fields as the other entry beans; their Gson-produced contents also
         * decide whether serializing this object succeeds.
         */
        private Object fDetailtype;
        private Object fname;
        private Object fnumber;
        private boolean isShowValidEndDateTime;
        private Object fParkingEndDateTime;
        private Object fHolderDetail;
        private boolean isShowCarNumber;
        private Object fValidEndDateTime;
        private Object fMobile;
        private boolean isShowShare;
        private Object fCar;
        private Object strCarNumber;
        private int fParkID;
        private Object fLotID;

        /**
         * Same contract as the other objectFromData methods: null for null or empty input,
         * JsonSyntaxException for malformed input.
         */
        public static ModelCycleBean objectFromData(String str) {

            return new Gson().fromJson(str, ModelCycleBean.class);
        }

        public int getFid() { return fid;}

        public void setFid(int fid) {this.fid = fid;}

        public String getFremark() { return fremark;}

        public void setFremark(String fremark) {this.fremark = fremark;}

        public int getFuserid() { return fuserid;}

        public void setFuserid(int fuserid) {this.fuserid = fuserid;}

        public String getFcost() { return fcost;}

        public void setFcost(String fcost) {this.fcost = fcost;}

        public String getFSettingDateTime() { return fSettingDateTime;}

        public void setFSettingDateTime(String fSettingDateTime) {this.fSettingDateTime = fSettingDateTime;}

        /**
         * Returns false both when the key held false and when it was absent from the JSON.
         */
        public boolean isIsHolidayUseSelf() { return isHolidayUseSelf;}

        public void setIsHolidayUseSelf(boolean isHolidayUseSelf) {this.isHolidayUseSelf = isHolidayUseSelf;}

        public String getFtype() { return ftype;}

        public void setFtype(String ftype) {this.ftype = ftype;}

        public int getFparkdetailid() { return fparkdetailid;}

        public void setFparkdetailid(int fparkdetailid) {this.fparkdetailid = fparkdetailid;}

        public String getFWeek() { return fWeek;}

        public void setFWeek(String fWeek) {this.fWeek = fWeek;}

        public String getFStatus() { return fStatus;}

        public void setFStatus(String fStatus) {this.fStatus = fStatus;}

        public String getFEndDateTime() { return fEndDateTime;}

        public void setFEndDateTime(String fEndDateTime) {this.fEndDateTime = fEndDateTime;}

        public String getFStartDateTime() { return fStartDateTime;}

        public void setFStartDateTime(String fStartDateTime) {this.fStartDateTime = fStartDateTime;}

        public Object getFDetailtype() { return fDetailtype;}

        public void setFDetailtype(Object fDetailtype) {this.fDetailtype = fDetailtype;}

        public Object getFname() { return fname;}

        public void setFname(Object fname) {this.fname = fname;}

        public Object getFnumber() { return fnumber;}

        public void setFnumber(Object fnumber) {this.fnumber = fnumber;}

        public boolean isIsShowValidEndDateTime() { return isShowValidEndDateTime;}

        public void setIsShowValidEndDateTime(boolean isShowValidEndDateTime) {this.isShowValidEndDateTime = isShowValidEndDateTime;}

        public Object getFParkingEndDateTime() { return fParkingEndDateTime;}

        public void setFParkingEndDateTime(Object fParkingEndDateTime) {this.fParkingEndDateTime = fParkingEndDateTime;}

        public Object getFHolderDetail() { return fHolderDetail;}

        public void setFHolderDetail(Object fHolderDetail) {this.fHolderDetail = fHolderDetail;}

        public boolean isIsShowCarNumber() { return isShowCarNumber;}

        public void setIsShowCarNumber(boolean isShowCarNumber) {this.isShowCarNumber = isShowCarNumber;}

        public Object getFValidEndDateTime() { return fValidEndDateTime;}

        public void setFValidEndDateTime(Object fValidEndDateTime) {this.fValidEndDateTime = fValidEndDateTime;}

        public Object getFMobile() { return fMobile;}

        public void setFMobile(Object fMobile) {this.fMobile = fMobile;}

        public boolean isIsShowShare() { return isShowShare;}

        public void setIsShowShare(boolean isShowShare) {this.isShowShare = isShowShare;}

        public Object getFCar() { return fCar;}

        public void setFCar(Object fCar) {this.fCar = fCar;}

        public Object getStrCarNumber() { return strCarNumber;}

        public void setStrCarNumber(Object strCarNumber) {this.strCarNumber = strCarNumber;}

        public int getFParkID() { return fParkID;}

        public void setFParkID(int fParkID) {this.fParkID = fParkID;}

        /**
         * Last of the loosely typed fields; no getter here narrows or converts the value, so any
         * cast is left to the caller.
         */
        public Object getFLotID() { return fLotID;}

        public void setFLotID(Object fLotID) {this.fLotID = fLotID;}

    }
}
