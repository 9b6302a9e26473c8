/*
 * Gson reads a JSON object whose keys are the strings "1" through "30" into thirty separate lists
 * of EpisodeModel, one field per key. Each field starts as null and stays null when its key is
 * absent from the JSON. Gson skips keys outside that range because no field is mapped to them. A
 * list can be read through its plain getter, or by passing that getter's name as text to
 * callMethod, which looks the getter up and invokes it by reflection.
 */
package com.velvenor.app.data.model.SeriesTestModel;

import com.google.android.exoplayer2.util.Log;
import com.google.gson.annotations.SerializedName;
import com.velvenor.app.data.model.series.EpisodeModel;

import java.lang.reflect.Method;
import java.util.List;

public class Seasons {

    /**
     * Gson matches the SerializedName value against the JSON key, not the Java field name, so key
     * "1" fills _1 and key "30" fills _30. Changing an annotation string changes which key is
     * read.
     */
    @SerializedName("1")
    private List<EpisodeModel> _1 = null;
    @SerializedName("2")
    private List<EpisodeModel> _2 = null;

    @SerializedName("3")
    private List<EpisodeModel> _3 = null;
    @SerializedName("4")
    private List<EpisodeModel> _4 = null;
    @SerializedName("5")
    private List<EpisodeModel> _5 = null;
    @SerializedName("6")
    private List<EpisodeModel> _6 = null;
    @SerializedName("7")
    private List<EpisodeModel> _7 = null;
    @SerializedName("8")
    private List<EpisodeModel> _8 = null;
    @SerializedName("9")
    private List<EpisodeModel> _9 = null;
    @SerializedName("10")
    private List<EpisodeModel> _10 = null;

    @SerializedName("11")
    private List<EpisodeModel> _11 = null;
    @SerializedName("12")
    private List<EpisodeModel> _12 = null;
    @SerializedName("13")
    private List<EpisodeModel> _13 = null;
    @SerializedName("14")
    private List<EpisodeModel> _14 = null;
    @SerializedName("15")
    private List<EpisodeModel> _15 = null;
    @SerializedName("16")
    private List<EpisodeModel> _16 = null;
    @SerializedName("17")
    private List<EpisodeModel> _17 = null;
    @SerializedName("18")
    private List<EpisodeModel> _18 = null;
    @SerializedName("19")
    private List<EpisodeModel> _19 = null;
    @SerializedName("20")
    private List<EpisodeModel> _20 = null;
    @SerializedName("21")
    private List<EpisodeModel> _21 = null;
    @SerializedName("22")
    private List<EpisodeModel> _22 = null;

    @SerializedName("23")
    private List<EpisodeModel> _23 = null;
    @SerializedName("24")
    private List<EpisodeModel> _24 = null;
    @SerializedName("25")
    private List<EpisodeModel> _25 = null;
    @SerializedName("26")
    private List<EpisodeModel> _26 = null;
    @SerializedName("27")
    private List<EpisodeModel> _27 = null;
    @SerializedName("28")
    private List<EpisodeModel> _28 = null;
    @SerializedName("29")
    private List<EpisodeModel> _29 = null;
    @SerializedName("30")
    private List<EpisodeModel> _30 = null;




    /**
     * Each getter returns the stored list reference, or null when the matching key was missing, so
     * callers must check for null before iterating.
     */
    public List<EpisodeModel> get_1() {
        return _1;
    }

    /**
     * Setters take one parameter, so callMethod, which looks methods up with no parameter types,
     * can reach only the getters.
     */
    public void set_1(List<EpisodeModel> _1) {
        this._1 = _1;
    }

    public List<EpisodeModel> get_2() {
        return _2;
    }

    public void set_2(List<EpisodeModel> _2) {
        this._2 = _2;
    }

    public List<EpisodeModel> get_3() {
        return _3;
    }

    public void set_3(List<EpisodeModel> _3) {
        this._3 = _3;
    }

    public List<EpisodeModel> get_4() {
        return _4;
    }

    public void set_4(List<EpisodeModel> _4) {
        this._4 = _4;
    }

    public List<EpisodeModel> get_5() {
        return _5;
    }

    public void set_5(List<EpisodeModel> _5) {
        this._5 = _5;
    }

    public List<EpisodeModel> get_6() {
        return _6;
    }

    public void set_6(List<EpisodeModel> _6) {
        this._6 = _6;
    }

    public List<EpisodeModel> get_7() {
        return _7;
    }

    public void set_7(List<EpisodeModel> _7) {
        this._7 = _7;
    }

    public List<EpisodeModel> get_8() {
        return _8;
    }

    public void set_8(List<EpisodeModel> _8) {
        this._8 = _8;
    }

    public List<EpisodeModel> get_9() {
        return _9;
    }

    public void set_9(List<EpisodeModel> _9) {
        this._9 = _9;
    }

    public List<EpisodeModel> get_10() {
        return _10;
    }

    public void set_10(List<EpisodeModel> _10) {
        this._10 = _10;
    }

    public List<EpisodeModel> get_11() {
        return _11;
    }

    public void set_11(List<EpisodeModel> _11) {
        this._11 = _11;
    }

    public List<EpisodeModel> get_12() {
        return _12;
    }

    public void set_12(List<EpisodeModel> _12) {
        this._12 = _12;
    }

    public List<EpisodeModel> get_13() {
        return _13;
    }

    public void set_13(List<EpisodeModel> _13) {
        this._13 = _13;
    }

    public List<EpisodeModel> get_14() {
        return _14;
    }

    public void set_14(List<EpisodeModel> _14) {
        this._14 = _14;
    }

    public List<EpisodeModel> get_15() {
        return _15;
    }

    public void set_15(List<EpisodeModel> _15) {
        this._15 = _15;
    }

    public List<EpisodeModel> get_16() {
        return _16;
    }

    public void set_16(List<EpisodeModel> _16) {
        this._16 = _16;
    }

    public List<EpisodeModel> get_17() {
        return _17;
    }

    public void set_17(List<EpisodeModel> _17) {
        this._17 = _17;
    }

    public List<EpisodeModel> get_18() {
        return _18;
    }

    public void set_18(List<EpisodeModel> _18) {
        this._18 = _18;
    }

    public List<EpisodeModel> get_19() {
        return _19;
    }

    public void set_19(List<EpisodeModel> _19) {
        this._19 = _19;
    }

    public List<EpisodeModel> get_20() {
        return _20;
    }

    public void set_20(List<EpisodeModel> _20) {
        this._20 = _20;
    }

    public List<EpisodeModel> get_21() {
        return _21;
    }

    public void set_21(List<EpisodeModel> _21) {
        this._21 = _21;
    }

    public List<EpisodeModel> get_22() {
        return _22;
    }

    public void set_22(List<EpisodeModel> _22) {
        this._22 = _22;
    }

    public List<EpisodeModel> get_23() {
        return _23;
    }

    public void set_23(List<EpisodeModel> _23) {
        this._23 = _23;
    }

    public List<EpisodeModel> get_24() {
        return _24;
    }

    public void set_24(List<EpisodeModel> _24) {
        this._24 = _24;
    }

    public List<EpisodeModel> get_25() {
        return _25;
    }

    public void set_25(List<EpisodeModel> _25) {
        this._25 = _25;
    }

    public List<EpisodeModel> get_26() {
        return _26;
    }

    public void set_26(List<EpisodeModel> _26) {
        this._26 = _26;
    }

    public List<EpisodeModel> get_27() {
        return _27;
    }

    public void set_27(List<EpisodeModel> _27) {
        this._27 = _27;
    }

    public List<EpisodeModel> get_28() {
        return _28;
    }

    public void set_28(List<EpisodeModel> _28) {
        this._28 = _28;
    }

    public List<EpisodeModel> get_29() {
        return _29;
    }

    public void set_29(List<EpisodeModel> _29) {
        this._29 = _29;
    }

    public List<EpisodeModel> get_30() {
        return _30;
    }

    public void set_30(List<EpisodeModel> _30) {
        this._30 = _30;
    }

    /**
     * Resolves methodName only among no-argument methods declared directly on Seasons. A name such
     * as "get_3" works, while a setter name, an inherited method such as toString, or a
     * misspelling throws NoSuchMethodException out of this method. An exception raised inside the
     * getter arrives wrapped in InvocationTargetException.
     */
    public List<EpisodeModel>callMethod(String methodName) throws Exception{
//Method to call with method name String
       Method method = Seasons.class.getDeclaredMethod(methodName);
       // Invokes the getter on this instance; for "get_3" the result is the current _3 reference,
       // which may be null.
       Object object=method.invoke(this);
       // Stays null unless the invoked method produced a list, so a missing key and a non-list
       // return both give callers null.
       List<EpisodeModel>episodeModels = null;
        // instanceof is false for a null reference, so a getter whose field was never filled skips
        // the cast and the method returns null instead of failing.
        if(object instanceof List<?>) {
            // Writes an error-level entry through ExoPlayer's Log utility each time a non-null
            // list is found; the tag and message carry no data from the list.
            Log.e("bolbol","سشي" );
            // The cast is unchecked because generic element types are erased at runtime; the
            // fields' declared type is what keeps the elements EpisodeModel.
            episodeModels= (List<EpisodeModel>) object;
        }
        // Returns the same reference the getter returned, so changes made through it are seen by
        // this object.
        return  episodeModels;

    }
}
