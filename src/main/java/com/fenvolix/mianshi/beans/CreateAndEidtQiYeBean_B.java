/*
 * Turns one JSON object text describing an enterprise profile into a Serializable bean of string
 * fields and path lists. newInstance is the only parsing path. It copies flat keys through the
 * setters, Base64-decodes each remark entry, and splits each photo and video entry into an
 * original-path list and a thumbnail-path list that share indexes. Parsing errors are logged and
 * swallowed, so the caller gets a bean back even when parsing fails and must treat empty strings
 * or null fields as missing data. The other methods are plain accessors, and two pairs of them
 * reach the same list fields.
 */
package com.fenvolix.mianshi.beans;

import com.core.utils.LogHelper;
import com.fenvolix.app.util.H_Util;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields are filled only by newInstance or the setters, since no constructor sets them, so a bean
 * made with new has every field null.
 */
public class CreateAndEidtQiYeBean_B implements Serializable {


    private String user_id;
    private String ep_id;
    private String is_verify;
    private String is_index;
    /**
     * Holds the prompt text after newInstance has turned each literal "<br />" into a newline.
     */
    private String prompt;
    private String QR_code;
    private String enterprise_name;
    private String dataIndustry;
    private String dataIndustry_id;
    private String enterprise_address;
    private String enterprise_personName;
    private String enterprise_personTel;
    private String enterprise_phone;
    private String enterprise_qq;
    private String enterprise_email;
    private String enterprise_webchat;
    private String enterprise_website;
    private String enterprise_addressID;
    private String enterprise_scale;
    private String enterprise_properties;
    private String enterprise_brief;
    private String enterprise_ads;
    /**
     * Decoded remark texts, one per epRemarkList entry and in array order; newInstance sets an
     * empty list rather than null when the remarks fail to parse.
     */
    private ArrayList<String> epRemarkList;


    /**
     * Original photo paths. Index i pairs with pohotoList_T index i because both are appended in
     * the same loop pass. getPohotoList and setPohotoList reach this field too.
     */
    private ArrayList<String> photoList;
    /**
     * Original video paths, paired by index with dvList_T; getDvList and setDvList read and write
     * this same field.
     */
    private ArrayList<String> videoList;
    private ArrayList<String> dvList_T;
    /**
     * Thumbnail paths for photos, index-aligned with photoList.
     */
    private ArrayList<String> pohotoList_T;


    /**
     * Builds a bean from a JSON object string. Missing string keys become empty strings through
     * optString. A resultString that is not a JSON object makes the constructor throw, which
     * leaves every string field null and every list empty. The five lists are created before the
     * try and attached after it, so none of them is null on return.
     */
    public static CreateAndEidtQiYeBean_B newInstance(String resultString) {
        CreateAndEidtQiYeBean_B createAndEidtQiYeBean = new CreateAndEidtQiYeBean_B();
        ArrayList<String> photoList = new ArrayList<>();
        ArrayList<String> epRemark = new ArrayList<>();
        ArrayList<String> videoList = new ArrayList<>();
        ArrayList<String> pohotoList_T = new ArrayList<>();
        ArrayList<String> dvList_T = new ArrayList<>();
        ArrayList<String> epRemarkListTemp = new ArrayList<String>();
        try {
            JSONObject object = new JSONObject(resultString);
            // Writes the whole raw response to the error log on every call, before any field is
            // read.
            LogHelper.e("newInstance: ", resultString);
            createAndEidtQiYeBean.setEnterprise_properties(object.optString("enterprise_properties"));
            createAndEidtQiYeBean.setEnterprise_scale(object.optString("enterprise_scale"));
            createAndEidtQiYeBean.setEnterprise_brief(object.optString("enterprise_brief"));
            createAndEidtQiYeBean.setEp_id(object.optString("ep_id"));
            createAndEidtQiYeBean.setUser_id(object.optString("user_id"));
            createAndEidtQiYeBean.setIs_verify(object.optString("is_verify"));
            createAndEidtQiYeBean.setIs_index(object.optString("is_index"));
            // Converts literal "<br />" markers to newlines, so "Line one<br />Line two" becomes
            // two lines. The pattern has no regex metacharacters, so replaceAll matches it
            // literally.
            createAndEidtQiYeBean.setPrompt(object.optString("prompt") == null
                    ? "" : object.optString("prompt").replaceAll("<br />", "\n"));
            createAndEidtQiYeBean.setQR_code(object.optString("QR_code"));
            createAndEidtQiYeBean.setEnterprise_name(object.optString("enterprise_name"));
            createAndEidtQiYeBean.setDataIndustry(object.optString("dataIndustry"));
            createAndEidtQiYeBean.setDataIndustry_id(object.optString("dataIndustry_id"));
            createAndEidtQiYeBean.setEnterprise_addressID(object.optString("enterprise_addressID"));
            createAndEidtQiYeBean.setEnterprise_address(object.optString("enterprise_address"));
            createAndEidtQiYeBean.setEnterprise_personName(object.optString("enterprise_personName"));
            createAndEidtQiYeBean.setEnterprise_personTel(object.optString("enterprise_personTel"));
            createAndEidtQiYeBean.setEnterprise_phone(object.optString("enterprise_phone"));
            createAndEidtQiYeBean.setEnterprise_qq(object.optString("enterprise_qq"));
            createAndEidtQiYeBean.setEnterprise_email(object.optString("enterprise_email"));
            createAndEidtQiYeBean.setEnterprise_webchat(object.optString("enterprise_webchat"));
            createAndEidtQiYeBean.setEnterprise_website(object.optString("enterprise_website"));
            createAndEidtQiYeBean.setEnterprise_ads(object.optString("enterprise_ads"));

            // getJSONArray throws if the key is missing or is not an array. A failure while
            // reading the remarks is caught on its own, so photoList and videoList are still
            // read, but a missing photoList skips videoList.
            try {
                JSONArray epRemarkArray = object.getJSONArray("epRemarkList");
                for (int i = 0; i < epRemarkArray.length(); i++) {
                    JSONObject remarkObject = epRemarkArray.getJSONObject(i);
                    // Each remark is an object whose txtcontent is Base64-decoded through H_Util;
                    // a missing txtcontent is passed to the decoder as an empty string.
                    epRemarkListTemp.add(H_Util.Base64Decode(remarkObject.optString("txtcontent")));
                }
            } catch (Exception e) {
                LogHelper.e("devuser", "CreateAndEditQiYeBean" + e.toString());
                e.printStackTrace();
            }

            // Both adds for an element run only after getJSONObject succeeds, and optString does
            // not throw. As a result, photoList and pohotoList_T end with the same length even
            // when a later element is not an object and aborts the loop.
            JSONArray photoListArray = object.getJSONArray("photoList");
            for (int i = 0; i < photoListArray.length(); i++) {
                JSONObject videoObject = photoListArray.getJSONObject(i);
                photoList.add(videoObject.optString("original_path"));
                pohotoList_T.add(videoObject.optString("thumb_path"));


            }
            // Uses the same pairing as the photo loop: for each element the thumbnail goes into
            // dvList_T and the original into videoList, so the two stay index-aligned. A missing
            // videoList leaves both empty, while photo data read earlier is kept.
            JSONArray videoArray = object.getJSONArray("videoList");
            for (int i = 0; i < videoArray.length(); i++) {
                JSONObject videoObejct = videoArray.getJSONObject(i);
                dvList_T.add(videoObejct.optString("thumb_path"));
                videoList.add(videoObejct.optString("original_path"));
            }
        } catch (Exception e) {

            // Catches the JSON errors above. The partly
            // filled bean is still returned below.
            LogHelper.e("devuser", "CreateAndEditQiYeBean" + e.toString());
            e.printStackTrace();
        }
        // These setters run whether or not parsing failed, which is why callers see empty lists
        // instead of null. setPohotoList and setDvList fill the photoList and videoList fields.
        createAndEidtQiYeBean.setEpRemarkList(epRemarkListTemp);
        createAndEidtQiYeBean.setPohotoList(photoList);
        createAndEidtQiYeBean.setDvList(videoList);
        createAndEidtQiYeBean.setPohotoList_T(pohotoList_T);
        createAndEidtQiYeBean.setDvList_T(dvList_T);
        return createAndEidtQiYeBean;
    }


    public ArrayList<String> getEpRemarkList() {
        return epRemarkList;
    }

    public void setEpRemarkList(ArrayList<String> epRemarkList) {
        this.epRemarkList = epRemarkList;
    }

    public String getEnterprise_ads() {
        return enterprise_ads;
    }

    public void setEnterprise_ads(String enterprise_ads) {
        this.enterprise_ads = enterprise_ads;
    }

    public String getEp_id() {
        return ep_id;
    }

    public void setEp_id(String ep_id) {
        this.ep_id = ep_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getQR_code() {
        return QR_code;
    }

    public void setQR_code(String QR_code) {
        this.QR_code = QR_code;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getDataIndustry() {
        return dataIndustry;
    }

    public void setDataIndustry(String dataIndustry) {
        this.dataIndustry = dataIndustry;
    }

    public String getDataIndustry_id() {
        return dataIndustry_id;
    }

    public void setDataIndustry_id(String dataIndustry_id) {
        this.dataIndustry_id = dataIndustry_id;
    }

    public String getEnterprise_addressID() {
        return enterprise_addressID;
    }

    public void setEnterprise_addressID(String enterprise_addressID) {
        this.enterprise_addressID = enterprise_addressID;
    }

    public String getEnterprise_address() {
        return enterprise_address;
    }

    public void setEnterprise_address(String enterprise_address) {
        this.enterprise_address = enterprise_address;
    }

    public String getEnterprise_personName() {
        return enterprise_personName;
    }

    public void setEnterprise_personName(String enterprise_personName) {
        this.enterprise_personName = enterprise_personName;
    }

    public String getEnterprise_personTel() {
        return enterprise_personTel;
    }

    public void setEnterprise_personTel(String enterprise_personTel) {
        this.enterprise_personTel = enterprise_personTel;
    }

    public String getEnterprise_phone() {
        return enterprise_phone;
    }

    public void setEnterprise_phone(String enterprise_phone) {
        this.enterprise_phone = enterprise_phone;
    }

    public String getEnterprise_qq() {
        return enterprise_qq;
    }

    public void setEnterprise_qq(String enterprise_qq) {
        this.enterprise_qq = enterprise_qq;
    }

    public String getEnterprise_email() {
        return enterprise_email;
    }

    public void setEnterprise_email(String enterprise_email) {
        this.enterprise_email = enterprise_email;
    }

    public String getEnterprise_webchat() {
        return enterprise_webchat;
    }

    public void setEnterprise_webchat(String enterprise_webchat) {
        this.enterprise_webchat = enterprise_webchat;
    }

    public String getEnterprise_website() {
        return enterprise_website;
    }

    public void setEnterprise_website(String enterprise_website) {
        this.enterprise_website = enterprise_website;
    }

    /**
     * Reads the same field as getPohotoList, so either accessor pair can be used.
     */
    public ArrayList<String> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(ArrayList<String> photoList) {
        this.photoList = photoList;
    }

    public ArrayList<String> getPohotoList_T() {
        return pohotoList_T;
    }

    public void setPohotoList_T(ArrayList<String> pohotoList_T) {
        this.pohotoList_T = pohotoList_T;
    }

    public ArrayList<String> getDvList_T() {
        return dvList_T;
    }

    public void setDvList_T(ArrayList<String> dvList_T) {
        this.dvList_T = dvList_T;
    }


    public String getEnterprise_properties() {
        return enterprise_properties;
    }

    public void setEnterprise_properties(String enterprise_properties) {
        this.enterprise_properties = enterprise_properties;
    }

    public String getEnterprise_scale() {
        return enterprise_scale;
    }

    public void setEnterprise_scale(String enterprise_scale) {
        this.enterprise_scale = enterprise_scale;
    }

    public String getEnterprise_brief() {
        return enterprise_brief;
    }

    public void setEnterprise_brief(String enterprise_brief) {
        this.enterprise_brief = enterprise_brief;
    }

    /**
     * Returns photoList, the same field that getPhotoList returns.
     */
    public ArrayList<String> getPohotoList() {
        return photoList;
    }

    public void setPohotoList(ArrayList<String> pohotoList) {
        this.photoList = pohotoList;
    }

    /**
     * Returns videoList; no accessor is named after videoList itself.
     */
    public ArrayList<String> getDvList() {
        return videoList;
    }

    /**
     * Replaces the videoList field; newInstance uses this to attach the parsed original video
     * paths.
     */
    public void setDvList(ArrayList<String> dvList) {
        this.videoList = dvList;
    }

    public String getIs_verify() {
        return is_verify;
    }

    public void setIs_verify(String is_verify) {
        this.is_verify = is_verify;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getIs_index() {
        return is_index;
    }

    public void setIs_index(String is_index) {
        this.is_index = is_index;
    }



}
