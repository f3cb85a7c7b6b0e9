/*
 * Carries a sender ID and an image ID that Gson maps to the JSON keys sender_id and image_id. The
 * class also implements Parcelable, so it can be written to and rebuilt from a Parcel.
 */
package com.app.poemify.cloud.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImageSenderInfo implements Parcelable {

    @SerializedName("sender_id")
    private String senderID;

    @SerializedName("image_id")
    private String imageID;

    public ImageSenderInfo(String senderID, String imageID) {
        this.senderID = senderID;
        this.imageID = imageID;
    }

    /**
     * Used by CREATOR before it fills the fields; on its own it leaves both IDs null.
     */
    public ImageSenderInfo() {}

    // PARCELABLE methods block

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in createFromParcel; swapping either side
        // exchanges the two IDs.
        dest.writeValue(senderID);
        dest.writeValue(imageID);
    }

    public static final Parcelable.Creator<ImageSenderInfo> CREATOR = new Parcelable.Creator<ImageSenderInfo>() {

        @Override
        public ImageSenderInfo createFromParcel(Parcel in) {
            ImageSenderInfo instance = new ImageSenderInfo();
            instance.senderID = (String) in.readValue((String.class.getClassLoader()));
            instance.imageID = (String) in.readValue((String.class.getClassLoader()));
            return instance;
        }

        @Override
        public ImageSenderInfo[] newArray(int size) {
            return (new ImageSenderInfo[size]);
        }
    };
}
