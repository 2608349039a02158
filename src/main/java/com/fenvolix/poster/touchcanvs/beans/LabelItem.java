/*
 * Holds one editable label: its box as left, top, right and bottom, its text styling, and optional
 * image bytes. LabelAdapter uses the image bytes to tell image labels from text labels. The public
 * constructors delegate to private ones that set hint equal to the initial text; the image
 * constructors pass null text and zero styling. As a Parcelable, writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. The copy constructor copies most
 * fields by value but shares the image array.
 */
package com.fenvolix.poster.touchcanvs.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class LabelItem implements Parcelable {

    public int left;
    public int top;
    public int right;
    public int bottom;
    public boolean isFixedSize;
    public boolean focus;
    public String text;
    public String hint;
    public int textColor;
    public int textSize;
    public int textGravity;
    /**
     * When non-null, LabelAdapter treats the item as an image label; the text-only constructors
     * leave it null.
     */
    public byte[] imageByteArray;
    public String textTypeface;
    public String txt_style;
    public String duiqi;
    public String duiqi2;
    public String imgUrl;
    public String jianju;
    public String jianju2;

    /**
     * The template size is kept only through its getter and setter; it is not written to the
     * parcel or set by the copy constructor.
     */
    private int templeteWidth;

    private int templeteHeight;

    public int imageWidth;
    public int imageHeight;

    public String txt_type;

    /**
     * Stored separately from imageByteArray. It travels through the parcel, but the copy
     * constructor does not set it, so a copy starts with null.
     */
    private byte[] cropImageByteArray;
    public byte[] getCropImageByteArray() {
        return cropImageByteArray;
    }

    public void setCropImageByteArray(byte[] cropImageByteArray) {
        this.cropImageByteArray = cropImageByteArray;
    }

    /**
     * Base text constructor: hint starts as the same string as text, so a later edit of text keeps
     * the initial string as the hint.
     */
    private LabelItem(int left, int top, int right, int bottom, boolean isFixedSize, boolean focus, String text,
                      int textColor, int textSize, int textGravity, String textTypeface, String txt_style,
                      byte[] imageByteArray) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.isFixedSize = isFixedSize;
        this.focus = focus;
        this.text = text;
        this.hint = text;
        this.textColor = textColor;
        this.textSize = textSize;
        this.textGravity = textGravity;
        this.textTypeface = textTypeface;
        this.txt_style = txt_style;
        this.imageByteArray = imageByteArray;
    }

    /**
     * Same as the base constructor, but also stores imgUrl; the image constructor that takes a URL
     * delegates here.
     */
    private LabelItem(int left, int top, int right, int bottom, boolean isFixedSize, boolean focus, String text,
                      int textColor, int textSize, int textGravity, String textTypeface, String txt_style,
                      byte[] imageByteArray,String imgUrl) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.isFixedSize = isFixedSize;
        this.focus = focus;
        this.text = text;
        this.hint = text;
        this.textColor = textColor;
        this.textSize = textSize;
        this.textGravity = textGravity;
        this.textTypeface = textTypeface;
        this.txt_style = txt_style;
        this.imageByteArray = imageByteArray;
        this.imgUrl = imgUrl;
    }


    /**
     * Variant that also stores the duiqi, duiqi2, jianju and jianju2 strings; hint again starts as
     * text.
     */
    private LabelItem(int left, int top, int right, int bottom, boolean isFixedSize, boolean focus, String text,
                      int textColor, int textSize, int textGravity, String textTypeface, String txt_style,
                      byte[] imageByteArray,String duiqi,String duiqi2,String jianju,String jianju2) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.isFixedSize = isFixedSize;
        this.focus = focus;
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
        this.textGravity = textGravity;
        this.textTypeface = textTypeface;
        this.txt_style = txt_style;
        this.imageByteArray = imageByteArray;
        this.hint = text;
        this.duiqi=duiqi;
        this.duiqi2=duiqi2;
        this.jianju=jianju;
        this.jianju2=jianju2;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel data carries no field
     * names, so a change in one method must be made at the same position in the other, or every
     * later field is read from the wrong bytes. hint is not in the parcel and stays null here.
     */
    private LabelItem(Parcel in) {
        left = in.readInt();
        top = in.readInt();
        right = in.readInt();
        bottom = in.readInt();
        isFixedSize = in.readByte() != 0;
        focus = in.readByte() != 0;
        text = in.readString();
        textColor = in.readInt();
        textSize = in.readInt();
        textGravity = in.readInt();
        // createByteArray gives back null when a null array was written, so text items are still
        // text items after unparcelling.
        imageByteArray = in.createByteArray();
        textTypeface = in.readString();
        txt_style = in.readString();
        duiqi = in.readString();
        duiqi2 = in.readString();
        imgUrl = in.readString();
        jianju = in.readString();
        jianju2 = in.readString();
        num = in.readInt();
        isAdd = in.readInt();
        defultImg = in.readInt();
        title = in.readString();
        isBack = in.readInt();
        txt_type = in.readString();
        imageWidth = in.readInt();
        imageHeight = in.readInt();
        cropImageByteArray = in.createByteArray();
    }

    /**
     * Required by Parcelable; the framework uses it to rebuild single items and arrays of items
     * from a Parcel.
     */
    public static final Creator<LabelItem> CREATOR = new Creator<LabelItem>() {
        @Override
        public LabelItem createFromParcel(Parcel source) {
            return new LabelItem(source);
        }

        @Override
        public LabelItem[] newArray(int size) {
            return new LabelItem[size];
        }
    };

    /**
     * ints and strings are copied, but imageByteArray refers to the same array, so changing its
     * bytes affects both items. hint comes from the source's text, not its hint. imgUrl, isBack,
     * the crop bytes and the template sizes keep their defaults.
     */
    public LabelItem(LabelItem labelItem) {
        this.left = labelItem.left;
        this.top = labelItem.top;
        this.right = labelItem.right;
        this.bottom = labelItem.bottom;
        this.isFixedSize = labelItem.isFixedSize;
        this.focus = labelItem.focus;
        this.text = labelItem.text;
        this.textColor = labelItem.textColor;
        this.textSize = labelItem.textSize;
        this.textGravity = labelItem.textGravity;
        this.textTypeface = labelItem.textTypeface;
        this.txt_style = labelItem.txt_style;
        this.imageByteArray = labelItem.imageByteArray;
        this.hint = labelItem.text;
        this.duiqi=labelItem.duiqi;
        this.duiqi2=labelItem.duiqi2;
        this.jianju=labelItem.jianju;
        this.jianju2=labelItem.jianju2;
        this.num = labelItem.getNum();
        this.isAdd = labelItem.getIsAdd();
        this.title = labelItem.getTitle();
        this.defultImg = labelItem.getDefultImg();
        this.txt_type = labelItem.getTxt_type();
        this.imageWidth = labelItem.getImageWidth();
        this.imageHeight = labelItem.getImageHeight();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(right);
        dest.writeInt(bottom);
        // Each boolean is written as one byte, 1 or 0, matching the != 0 test on reading.
        dest.writeByte((byte) (isFixedSize ? 1 : 0));
        dest.writeByte((byte) (focus ? 1 : 0));
        dest.writeString(text);
        dest.writeInt(textColor);
        dest.writeInt(textSize);
        dest.writeInt(textGravity);
        dest.writeByteArray(imageByteArray);
        dest.writeString(textTypeface);
        dest.writeString(txt_style);
        dest.writeString(duiqi);
        dest.writeString(duiqi2);
        dest.writeString(imgUrl);
        dest.writeString(jianju);
        dest.writeString(jianju2);
        dest.writeInt(num);
        dest.writeInt(isAdd);
        dest.writeInt(defultImg);
        dest.writeString(title);
        dest.writeInt(isBack);
        dest.writeString(txt_type);
        dest.writeInt(imageWidth);
        dest.writeInt(imageHeight);
        dest.writeByteArray(cropImageByteArray);
    }

    public int getTempleteWidth() {
        return templeteWidth;
    }

    public void setTempleteWidth(int templeteWidth) {
        this.templeteWidth = templeteWidth;
    }

    public int getTempleteHeight() {
        return templeteHeight;
    }

    public void setTempleteHeight(int templeteHeight) {
        this.templeteHeight = templeteHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getTxt_type() {
        return txt_type;
    }

    public void setTxt_type(String txt_type) {
        this.txt_type = txt_type;
    }

    public byte[] getImageByteArray() {
        return imageByteArray;
    }

    public void setImageByteArray(byte[] imageByteArray) {
        this.imageByteArray = imageByteArray;
    }

    /**
     * Text label with no image; passes null image bytes to the base constructor.
     */
    public LabelItem(int left, int top, int right, int bottom, boolean isFixedSize, boolean focus, String text,
                     int textColor, int textSize, int textGravity, String textTypeface, String txt_style) {
        this(left, top, right, bottom, isFixedSize, focus, text, textColor, textSize, textGravity, textTypeface,
                txt_style, null);
    }
    /**
     * Text label carrying the duiqi, duiqi2, jianju and jianju2 strings; the image bytes are null.
     */
    public LabelItem(int left, int top, int right, int bottom, boolean isFixedSize, boolean focus, String text,
                     int textColor, int textSize, int textGravity, String textTypeface, String txt_style,String duiqi,String duiqi2,String jianju,String jianju2) {
        this(left, top, right, bottom, isFixedSize, focus, text, textColor, textSize, textGravity, textTypeface,
                txt_style, null,duiqi,duiqi2,jianju,jianju2);
    }
    /**
     * Image label with a URL: text and typeface are null, and colour, size and gravity are zero.
     */
    public LabelItem(int left, int top, int right, int bottom, boolean isFixedSize, boolean focus,
                     byte[] imageByteArray,String imgUrl) {
        this(left, top, right, bottom, isFixedSize, focus, null, 0, 0, 0, null, null, imageByteArray,imgUrl);
    }
    /**
     * Image label without a URL, built the same way as the one above.
     */
    public LabelItem(int left, int top, int right, int bottom, boolean isFixedSize, boolean focus,
                     byte[] imageByteArray) {
        this(left, top, right, bottom, isFixedSize, focus, null, 0, 0, 0, null, null, imageByteArray);
    }

    /**
     * Defaults: num and defultImg start at -1, isAdd and isBack at 0, and title is empty. Every
     * constructor chain runs these initialisers before its own body, so the Parcel and copy
     * constructors then overwrite them.
     */
    private int num = -1;
    private int isAdd = 0;
    private String title = "";
    private int defultImg = -1;
    private int isBack = 0;


    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDefultImg() {
        return defultImg;
    }

    public void setDefultImg(int defultImg) {
        this.defultImg = defultImg;
    }

    public int getIsBack() {
        return isBack;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    /**
     * Not parcelled, copied or printed; it stays null unless assigned directly.
     */
    public Config config;

    /**
     * Prints every image byte through Arrays.toString, so the output grows with the image. The
     * template sizes, imageWidth, imageHeight, txt_type and the crop bytes are not included.
     */
    @Override
    public String toString() {
        return "LabelItem{" +
                "left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                ", isFixedSize=" + isFixedSize +
                ", focus=" + focus +
                ", text='" + text + '\'' +
                ", textColor=" + textColor +
                ", textSize=" + textSize +
                ", textGravity=" + textGravity +
                ", imageByteArray=" + Arrays.toString(imageByteArray) +
                ", hint='" + hint + '\'' +
                ", textTypeface='" + textTypeface + '\'' +
                ", txt_style='" + txt_style + '\'' +
                ", duiqi='" + duiqi + '\'' +
                ", duiqi2='" + duiqi2 + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", jianju='" + jianju + '\'' +
                ", jianju2='" + jianju2 + '\'' +
                ", num=" + num +
                ", isAdd=" + isAdd +
                ", title='" + title + '\'' +
                ", defultImg=" + defultImg +
                ", isBack=" + isBack +
                '}';
    }
}
