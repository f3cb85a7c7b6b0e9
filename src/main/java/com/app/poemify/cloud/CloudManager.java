/*
 * Wraps each server endpoint the app calls in a static method that builds a request, sends it
 * asynchronously and turns the reply into a value for a PostTaskListener or SongItem callback.
 * Most methods read the stored user, copy the needed values into a small private holder, serialize
 * it with Gson and encrypt the JSON with AndroidAESCipher before posting it as the encryptedJson
 * form field. Replies take one of three routes: decrypted with AndroidAESCipher.getKey() and then
 * parsed, checked in plain text for the error marker, or only logged. The profile image upload
 * alone goes through Retrofit and also reports through EventBus.
 */
package com.app.poemify.cloud;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.app.poemify.R;
import com.app.poemify.cloud.upload.EventModel;
import com.app.poemify.cloud.upload.ImageSenderInfo;
import com.app.poemify.cloud.upload.ResponseModel;
import com.app.poemify.cloud.upload.RetrofitApiClient;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.BookItem;
import com.app.poemify.model.BookPoemItem;
import com.app.poemify.model.PoemImageItem;
import com.app.poemify.model.PoemItem;
import com.app.poemify.model.PostDislikeItem;
import com.app.poemify.model.PostItem;
import com.app.poemify.model.PostLikeItem;
import com.app.poemify.model.PurchaseItem;
import com.app.poemify.model.SongItem;
import com.app.poemify.model.ThesaurizeWordItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.S;
import com.app.poemify.utils.FastD;
import com.app.poemify.utils.FastStorage;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.google.gson.Gson;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Has no instance state; every member is static and each call stands alone, so methods can be
 * called in any order. Many of them need UserItem.getUser() to return a stored user. When it is
 * missing, some report null or false through their callback and others return without ever calling
 * it, so read each method before relying on its callback firing.
 */
public class CloudManager {

    /**
     * Retrofit service for the multipart upload. The relative path is resolved against the base
     * URL given to RetrofitApiClient.getClient, and the call carries two parts: a JSON
     * sender-information part and the file itself.
     */
    public interface UploadProfileImageInterface {
        @Multipart
        @POST("upload_profile_image.php")
        Call<ResponseModel> fileUpload(@Part("sender_information") RequestBody senderInfo, @Part MultipartBody.Part fileToUpload);
    }

    /**
     * Uploads the image at imageFilePath as the stored user's profile picture and reports true
     * only when the server answers with a body whose isSuccess() is true. Every outcome, success
     * or failure, is also posted to EventBus as an EventModel tagged "response".
     */
    public static void uploadProfileImage(String imageFilePath, PostTaskListener<Boolean> callBack) {
        UserItem userItem = UserItem.getUser();
        // With no stored user the method returns at once and callBack is never invoked, so a
        // caller waiting on it gets no answer.
        if (userItem == null) return;
        // Only the user ID carries data here; the second field of ImageSenderInfo is sent as an
        // empty string.
        ImageSenderInfo senderInfo = new ImageSenderInfo(userItem.getUserID(), "");
        Print.e("uploadRetro. File path: " + imageFilePath);
        // Retrofit requires a base URL that ends in a slash; the service's relative path
        // "upload_profile_image.php" is appended to it.
        UploadProfileImageInterface profileImageInterface = RetrofitApiClient.getClient("https://server.example/app/users/").create(UploadProfileImageInterface.class);
        // Logger prints only through registered adapters, so one is added here before the Logger.d
        // calls in the callbacks below.
        Logger.addLogAdapter(new AndroidLogAdapter());

        // The File is not checked for existence here; a missing file surfaces later as a failure
        // of the enqueued call.
        File file = new File(imageFilePath);
        // getName keeps only the last path segment, so "/data/pics/me.jpg" is sent as "me.jpg".
        String fileName = file.getName();
        Print.e("Uploading profile with name: " + fileName);
        // The server reads the image from the form part named "file"; renaming that key breaks the
        // upload.
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse("image"), file));

        // Gson writes the ImageSenderInfo fields under their Java names, and the server reads them
        // from the "sender_information" part.
        Gson gson = new Gson();
        String senderInfoJson = gson.toJson(senderInfo);
        Print.e("senderInfoJson: " + senderInfoJson);

        // The JSON is sent as its own form part rather than as a query or header, matching the
        // @Part("sender_information") parameter of the service.
        RequestBody senderInfoBody = RequestBody.create(MultipartBody.FORM, senderInfoJson);
        // Building the Call does no I/O; the request starts only when enqueue runs below.
        Call<ResponseModel> responseModelCall = profileImageInterface.fileUpload(senderInfoBody, fileToUpload);
        // enqueue returns immediately and runs the request in the background; callBack fires later
        // from one of the two methods below.
        responseModelCall.enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                // Retrofit leaves body() null for non-2xx replies and for empty bodies, so an HTTP
                // error counts as failure here even though it arrives in onResponse, not
                // onFailure.
                final boolean success = response.body() != null && response.body().isSuccess();
                Print.e("onResponse Response: " + (response.body() != null ? response.body().getMessage() : null));
                Logger.d("Response: " + response);

                // The body is read again here so the EventBus event carries either the server
                // message or the fixed text "ResponseModel is NULL" when there is no body.
                ResponseModel responseModel = response.body();
                if (responseModel != null) {
                    EventBus.getDefault().post(new EventModel("response", responseModel.getMessage()));
                    Logger.d("Response code " + response.code() + " Response Message: " + responseModel.getMessage());
                } else {
                    EventBus.getDefault().post(new EventModel("response", "ResponseModel is NULL"));
                }

                // callBack may be null; the upload still runs and the result then reaches
                // listeners only through EventBus.
                if (callBack != null) {
                    callBack.onPostTask(success);
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                t.printStackTrace();
                Print.e("onFailure Exception: " + t);
                Logger.d("Exception: " + t);
                // t.getMessage() may be null, in which case the EventBus event carries a null
                // message.
                EventBus.getDefault().post(new EventModel("response", t.getMessage()));

                if (callBack != null) {
                    callBack.onPostTask(false);
                }
            }
        });
    }

    /**
     * Holds the feed query. Gson writes each field under its Java name, so these names are the
     * JSON keys the posts endpoint reads; renaming a field changes the request.
     */
    private static class GetPostsEncrypter {
        private String encryptedUID;
        private String singlePostID;
        private String requestedUserID;
        private int sortType;
        private int index;
        private int limit;

        public GetPostsEncrypter(String encryptedUID, String singlePostID, String requestedUserID, int sortType, int index, int limit) {
            this.encryptedUID = encryptedUID;
            this.singlePostID = singlePostID;
            this.requestedUserID = requestedUserID;
            this.sortType = sortType;
            this.index = index;
            this.limit = limit;
        }

        /**
         * Gson reaches private fields by reflection, so no getters are needed for the object to be
         * serialized.
         */
        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        /**
         * Builds the holder and returns the encrypted JSON in one step; the result is the exact
         * string posted as encryptedJson.
         */
        public static String encrypt(String encryptedUID, String singlePostID, String requestedUserID, int sortType, int index, int limit) {
            GetPostsEncrypter postsEncrypter = new GetPostsEncrypter(encryptedUID, singlePostID, requestedUserID, sortType, index, limit);
            return AndroidAESCipher.encrypt(postsEncrypter.getGson());
        }
    }

    /**
     * Fetches one page of the post feed, or a single post or one user's posts when those IDs are
     * given, and passes the parsed HomeFeedListItems to callback. index and limit pass through
     * unchanged, so the server decides the paging. The callback gets null on any transport,
     * decryption or server error.
     */
    public static void getPosts(String singlePostID, String requestedUserID, int sortType, int index, int limit, PostTaskListener<PostItem.HomeFeedListItems> callback) {
        Print.e("getPosts");
        Print.e("getPosts index " + index + " limit " + limit);
        UserItem user = UserItem.getUser();
        // Gson omits null fields by default, so these empty strings keep the singlePostID and
        // requestedUserID keys present in the JSON.
        if (singlePostID == null) singlePostID = "";
        if (requestedUserID == null) requestedUserID = "";
        // Unlike most methods here, a missing user does not stop the call; the feed is still
        // requested with the encrypted text "no_user" in place of the user's UID.
        String encryptedUID = user == null ? AndroidAESCipher.encrypt("no_user") : user.getEncryptedUID();
        String EncryptedJson = GetPostsEncrypter.encrypt(encryptedUID, singlePostID, requestedUserID, sortType, index, limit);
        String url = "https://server.example/app/posts/get_posts.php";

        // The payload travels as a form body field named encryptedJson. Every request in this
        // class shares the tag "uex", so cancelling that tag through AndroidNetworking would drop
        // all of them at once.
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", EncryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("getPosts encrypted response: " + response);
                        // The reply is decrypted with the key from AndroidAESCipher.getKey(); the
                        // code treats a null result as a failed decryption.
                        String decryptedResponse = AndroidAESCipher.decrypt(AndroidAESCipher.getKey(), response);
                        Print.e("getPosts decrypted response: " + decryptedResponse);
                        // A failed decryption and a server error marker both give the callback
                        // null, so callers cannot tell them apart.
                        if (decryptedResponse == null || decryptedResponse.contains("Error3141592")) {
                            callback.onPostTask(null);
                            return;
                        }
                        // Only a decrypted reply without the marker reaches the parser; what
                        // HomeFeedListItems.getFromJson returns on malformed JSON is passed on as
                        // is.
                        PostItem.HomeFeedListItems listItems = PostItem.HomeFeedListItems.getFromJson(decryptedResponse);
                        callback.onPostTask(listItems);
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Network or HTTP errors end here; the callback still gets exactly one
                        // null result.
                        CloudMain.printError(anError, "getPosts");
                        callback.onPostTask(null);
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds the report payload. It carries the plain user ID under "userID", unlike the feed and
     * delete payloads, which carry the encrypted UID under "encryptedUID".
     */
    private static class ReportPostEncrypter {
        private String userID;
        private String postID;
        private String message;

        public ReportPostEncrypter(String userID, String postID, String message) {
            this.userID = userID;
            this.postID = postID;
            this.message = message;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(String userID, String postID, String message) {
            ReportPostEncrypter encrypter = new ReportPostEncrypter(userID, postID, message);
            return AndroidAESCipher.encrypt(encrypter.getGson());
        }
    }

    /**
     * Sends a report about postID with the user's message and tells the callback whether it was
     * accepted. With no stored user it returns without calling the callback.
     */
    public static void reportPost(String postID, String message, PostTaskListener<Boolean> callback) {
        Print.e("reportPost");
        UserItem user = UserItem.getUser();
        if (user == null) return;
        String EncryptedJson = ReportPostEncrypter.encrypt(user.getUserID(), postID, message);
        String url = "https://server.example/app/posts/report_post.php";

        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", EncryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String encryptedResponse) {
                        Print.e("reportPost response: " + encryptedResponse);
                        // The reply is checked in plain text, not decrypted; any reply without the
                        // error marker, including an empty one, counts as success.
                        if (encryptedResponse.contains("Error3141592")) {
                            callback.onPostTask(false);
                        } else {
                            callback.onPostTask(true);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // The callback is invoked before the error is logged, so listeners learn
                        // of the failure even if logging were to throw.
                        callback.onPostTask(false);
                        CloudMain.printError(anError, "reportPost");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds the removal payload: the encrypted UID and the post to remove.
     */
    private static class RemovePostEncrypter {
        private String encryptedUID;
        private String postID;

        public RemovePostEncrypter(String encryptedUID, String postID) {
            this.encryptedUID = encryptedUID;
            this.postID = postID;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(String encryptedUID, String postID) {
            RemovePostEncrypter removePostEncrypter = new RemovePostEncrypter(encryptedUID, postID);
            return AndroidAESCipher.encrypt(removePostEncrypter.getGson());
        }
    }

    /**
     * Asks the server to remove postID for the stored user and reports true when the plain reply
     * lacks the error marker. Without a stored user it returns without calling the callback.
     */
    public static void removePost(String postID, PostTaskListener<Boolean> callback) {
        Print.e("removePost");
        UserItem userItem = UserItem.getUser();
        if (userItem == null) return;
        String encryptedJson = RemovePostEncrypter.encrypt(userItem.getEncryptedUID(), postID);
        String url = "https://server.example/app/posts/remove_post.php";

        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("removePost response: " + response);
                        // A null reply is treated as failure before the marker check is made.
                        if (response == null || response.contains("Error3141592")) {
                            callback.onPostTask(false);
                        } else {
                            callback.onPostTask(true);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        callback.onPostTask(false);
                        CloudMain.printError(anError, "removePost");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Sends a dislike built by the PostDislikeItem itself, adding the user's encrypted UID as a
     * second form field. There is no callback, so callers never learn the outcome; the reply and
     * any error are only logged. Without a stored user nothing is sent.
     */
    public static void dislikePost(PostDislikeItem postDislikeItem) {
        Print.e("dislikePost");
        UserItem user = UserItem.getUser();
        if (user == null) return;
        String encryptedJson = postDislikeItem.getEncryptedGson();
        String url = "https://server.example/app/posts/dislike_post.php";

        // Two form fields go out: the item's own encrypted JSON and the UID, kept separate instead
        // of nested inside the JSON.
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .addBodyParameter("encryptedUID", user.getEncryptedUID())
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("dislikePost response: " + response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "dislikePost");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Same flow as dislikePost with a PostLikeItem and the like endpoint: the item supplies its
     * own encrypted JSON, the UID rides as a second field, and the result is only logged.
     */
    public static void likePost(PostLikeItem postLikeItem) {
        Print.e("likePost");
        UserItem user = UserItem.getUser();
        if (user == null) return;
        String encryptedJson = postLikeItem.getEncryptedGson();
        String url = "https://server.example/app/posts/like_post.php";

        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .addBodyParameter("encryptedUID", user.getEncryptedUID())
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("likePost response: " + response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "likePost");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds a new post's payload; contentType and songNumber are passed through as given and
     * interpreted by the server.
     */
    private static class AddPostEncrypter {
        private String encryptedUID;
        private String postID;
        private String contentID;
        private int contentType;
        private int songNumber;

        public AddPostEncrypter(String encryptedUID, String postID, String contentID, int contentType, int songNumber) {
            this.encryptedUID = encryptedUID;
            this.postID = postID;
            this.contentID = contentID;
            this.contentType = contentType;
            this.songNumber = songNumber;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(String encryptedUID, String postID, String contentID, int contentType, int songNumber) {
            AddPostEncrypter addPostEncrypter = new AddPostEncrypter(encryptedUID, postID, contentID, contentType, songNumber);
            return AndroidAESCipher.encrypt(addPostEncrypter.getGson());
        }
    }

    /**
     * Publishes existing content as a post. The user comes from the caller, not from the stored
     * user, so userItem must be non-null. The callback gets true on success, false on a server or
     * transport error, and null when the server reports the content missing.
     */
    public static void addPost(UserItem userItem, String contentID, int contentType, int songNumber, PostTaskListener<Boolean> callback) {
        Print.e("addPost");
        // The post ID is the user ID followed by the content ID, so "u1" and "c9" give "u1c9";
        // posting the same content twice produces the same ID both times.
        String postID = userItem.getUserID() + contentID;
        String encryptedJson = AddPostEncrypter.encrypt(userItem.getEncryptedUID(), postID, contentID, contentType, songNumber);
        String url = "https://server.example/app/posts/add_post_v1.php";

        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("addPost response: " + response);
                        // This test runs before the error-marker test, so a reply containing both
                        // "No_content_found" and the marker yields null rather than false.
                        if (response.contains("No_content_found")) {
                            callback.onPostTask(null);
                            return;
                        }
                        if (response.contains("Error3141592")) {
                            callback.onPostTask(false);
                        } else {
                            callback.onPostTask(true);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        callback.onPostTask(false);
                        CloudMain.printError(anError, "addPost");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Asks the server for the current app version code; the request carries no body fields and
     * needs no user.
     */
    public static void getAppVersionCode(PostTaskListener<Integer> callback) {
        Print.e("getAppVersionCode");
        String url = "https://server.example/app/system/get_version.php";
        AndroidNetworking.post(url)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("getAppVersionCode response: " + response);
                        // A null reply is reported as null rather than passed to parseInt.
                        if (response == null) {
                            callback.onPostTask(null);
                            return;
                        }
                        try {
                            // parseInt does not trim, so "42" gives 42, while "42\n" or " 42"
                            // throws and the catch below reports null.
                            int version = Integer.parseInt(response);
                            Print.e("getAppVersionCode version: " + version);
                            callback.onPostTask(version);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            callback.onPostTask(null);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "getAppVersionCode");
                        callback.onPostTask(null);
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds a credit purchase check: the plain user ID, the credit amount and today's date.
     */
    private static class CanBuyMelodifyEncrypter {
        private String userID;
        private int credits;
        private String dateAdded;

        public CanBuyMelodifyEncrypter(String userID, int credits, String dateAdded) {
            this.userID = userID;
            this.credits = credits;
            this.dateAdded = dateAdded;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(String userID, int credits, String dateAdded) {
            CanBuyMelodifyEncrypter encrypter = new CanBuyMelodifyEncrypter(userID, credits, dateAdded);
            return AndroidAESCipher.encrypt(encrypter.getGson());
        }
    }

    /**
     * Asks the server whether the stored user may buy the given number of credits. The callback
     * gets three states: null when there is no stored user, false on the error marker or a
     * transport error, and true for any other reply.
     */
    public static void canBuyMelodifyCredits(int credits, PostTaskListener<Boolean> callback) {
        Print.e("canBuyMelodifyCredits");
        UserItem user = UserItem.getUser();
        if (user == null) {
            callback.onPostTask(null);
            return;
        }
        // The date comes from Utils.getTodayUTC() at call time, so a request sent near midnight
        // carries whichever day that method returns at that moment.
        String encryptedJson = CanBuyMelodifyEncrypter.encrypt(user.getUserID(), credits, Utils.getTodayUTC());
        String url = "https://server.example/app/music/can_buy_melodify_credits.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("canBuyMelodifyCredits response: " + response);
                        if (response.contains("Error3141592")) {
                            callback.onPostTask(false);
                        } else {
                            callback.onPostTask(true);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        callback.onPostTask(false);
                        CloudMain.printError(anError, "canBuyMelodifyCredits");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Fetches the music generation status and hands the reply to the callback unchanged: it is
     * neither decrypted nor checked for the error marker. Only a transport error gives null.
     */
    public static void getMusicGenerationStatus(PostTaskListener<String> callback) {
        Print.e("getMusicGenerationStatus");
        String url = "https://server.example/app/music/status.php";

        AndroidNetworking.post(url)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("getMusicGenerationStatus response: " + response);
                        callback.onPostTask(response);
                    }

                    @Override
                    public void onError(ANError error) {
                        CloudMain.printError(error, "getMusicGenerationStatus");
                        error.printStackTrace();
                        callback.onPostTask(null);
                    }
                });
    }

    /**
     * Holds the delete request for a song: the encrypted UID and the song ID.
     */
    private static class DeleteSongEncrypter {
        private String encryptedUID;
        private String songID;

        public DeleteSongEncrypter(String encryptedUID, String songID) {
            this.encryptedUID = encryptedUID;
            this.songID = songID;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(String encryptedUID, String songID) {
            DeleteSongEncrypter deleteSongEncrypter = new DeleteSongEncrypter(encryptedUID, songID);
            return AndroidAESCipher.encrypt(deleteSongEncrypter.getGson());
        }
    }

    /**
     * Asks the server to delete songID for the stored user. No callback exists, the reply is only
     * logged, and without a stored user nothing is sent.
     */
    public static void deleteSong(String songID) {
        Print.e("deleteSong");
        UserItem user = UserItem.getUser();
        if (user == null) return;
        String encryptedJson = DeleteSongEncrypter.encrypt(user.getEncryptedUID(), songID);
        String url = "https://server.example/app/music/delete_song_v1.php";

        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("deleteSong response: " + response);
                    }

                    @Override
                    public void onError(ANError error) {
                        CloudMain.printError(error, "deleteSong");
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Fetches the stored user's songs from get_earlier_songs with the same dateAdded and limit
     * payload used by the latest-items methods. The callback gets a list, or null when there is no
     * user, the request fails, the reply does not decrypt, it carries the error marker, or parsing
     * returns null.
     */
    public static void getEarlierSongs(String dateAdded, int limit, PostTaskListener<ArrayList<SongItem>> callback) {
        Print.e("getEarlierSongs");
        UserItem userItem = UserItem.getUser();
        if (userItem == null) {
            callback.onPostTask(null);
            return;
        }
        // dateAdded and limit pass through unchanged; which songs they select is decided by the
        // server.
        String EncryptedJson = LatestPoemsEncrypter.encrypt(userItem.getEncryptedUID(), dateAdded, limit);
        String url = "https://server.example/app/music/get_earlier_songs.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", EncryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("getEarlierSongs encrypted response: " + response);
                        String decryptedResponse = AndroidAESCipher.decrypt(AndroidAESCipher.getKey(), response);
                        Print.e("getEarlierSongs decrypted response: " + decryptedResponse);
                        if (decryptedResponse == null || decryptedResponse.contains("Error3141592")) {
                            callback.onPostTask(null);
                            return;
                        }
                        // Arrays.asList gives a fixed-size view, so wrapping it in a new ArrayList
                        // hands callers a list they can add to or remove from.
                        SongItem[] songItems = SongItem.getListFromJson(decryptedResponse);
                        // A null from getListFromJson is reported as null, the same signal as a
                        // network error.
                        if (songItems != null) {
                            ArrayList<SongItem> songItemList = new ArrayList<>(Arrays.asList(songItems));
                            callback.onPostTask(songItemList);
                        } else {
                            callback.onPostTask(null);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "getEarlierSongs");
                        callback.onPostTask(null);
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Same flow as getEarlierSongs, differing only in the endpoint, get_latest_songs_v1: same
     * payload, same decryption, same null cases and the same resizable list on success.
     */
    public static void getLatestSongs(String dateAdded, int limit, PostTaskListener<ArrayList<SongItem>> callback) {
        Print.e("getLatestSongs");
        UserItem userItem = UserItem.getUser();
        if (userItem == null) {
            callback.onPostTask(null);
            return;
        }
        String EncryptedJson = LatestPoemsEncrypter.encrypt(userItem.getEncryptedUID(), dateAdded, limit);
        String url = "https://server.example/app/music/get_latest_songs_v1.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", EncryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("getLatestSongs encrypted response: " + response);
                        String decryptedResponse = AndroidAESCipher.decrypt(AndroidAESCipher.getKey(), response);
                        Print.e("getLatestSongs decrypted response: " + decryptedResponse);
                        if (decryptedResponse == null || decryptedResponse.contains("Error3141592")) {
                            callback.onPostTask(null);
                            return;
                        }

                        SongItem[] songItems = SongItem.getListFromJson(decryptedResponse);
                        if (songItems != null) {
                            ArrayList<SongItem> songItemList = new ArrayList<>(Arrays.asList(songItems));
                            callback.onPostTask(songItemList);
                        } else {
                            callback.onPostTask(null);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "getLatestSongs");
                        callback.onPostTask(null);
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Shared payload for five list requests: earlier and latest songs, latest books, latest poem
     * images and latest poems. Changing a field name or type here changes the request of all five
     * endpoints at once.
     */
    private static class LatestPoemsEncrypter {
        private String encryptedUID;
        private String dateAdded;
        private int limit;

        public LatestPoemsEncrypter(String encryptedUID, String dateAdded, int limit) {
            this.encryptedUID = encryptedUID;
            this.dateAdded = dateAdded;
            this.limit = limit;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(String encryptedUID, String dateAdded, int limit) {
            LatestPoemsEncrypter encrypter = new LatestPoemsEncrypter(encryptedUID, dateAdded, limit);
            return AndroidAESCipher.encrypt(encrypter.getGson());
        }
    }

    /**
     * Holds the lyrics to illustrate, keyed by the plain user ID.
     */
    private static class SongImageEncrypter {
        private String userID;
        private String lyrics;

        public SongImageEncrypter(String userID, String lyrics) {
            this.userID = userID;
            this.lyrics = lyrics;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(String userID, String lyrics) {
            SongImageEncrypter encrypter = new SongImageEncrypter(userID, lyrics);
            return AndroidAESCipher.encrypt(encrypter.getGson());
        }
    }

    /**
     * Requests an image for the given lyrics and passes the plain reply string to the callback.
     * The reply is not decrypted; null comes from no stored user, the error marker or a transport
     * error.
     */
    public static void getSongImage(String songLyrics, PostTaskListener<String> callback) {
        Print.e("getSongImage");
        UserItem userItem = UserItem.getUser();
        if (userItem == null) {
            callback.onPostTask(null);
            return;
        }
        String EncryptedJson = SongImageEncrypter.encrypt(userItem.getUserID(), songLyrics);
        String url = "https://server.example/app/music/get_song_image.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", EncryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("getSongImage response: " + response);
                        if (response.contains("Error3141592")) {
                            callback.onPostTask(null);
                        } else {
                            callback.onPostTask(response);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        callback.onPostTask(null);
                        CloudMain.printError(anError, "getSongImage");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds the lookup for a finished song. The field is spelled taskId with a lowercase d, and
     * that exact spelling is the JSON key the server receives.
     */
    private static class CompleteSongEncrypter {
        private String userID;
        private String taskId;
        private String songID;

        public CompleteSongEncrypter(String userID, String taskId, String songID) {
            this.userID = userID;
            this.taskId = taskId;
            this.songID = songID;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(String userID, String taskId, String songID) {
            CompleteSongEncrypter songEncrypter = new CompleteSongEncrypter(userID, taskId, songID);
            return AndroidAESCipher.encrypt(songEncrypter.getGson());
        }
    }

    /**
     * Fetches a generated song by task ID and song ID. Unlike getSong, the reply is parsed as
     * plain JSON without decryption; the callback gets null on no user, the error marker or a
     * transport error.
     */
    public static void getCompleteSong(String taskID, String songID, PostTaskListener<SongItem> callback) {
        Print.e("getCompleteSong");
        UserItem userItem = UserItem.getUser();
        if (userItem == null) {
            callback.onPostTask(null);
            return;
        }
        String encryptedJson = CompleteSongEncrypter.encrypt(userItem.getUserID(), taskID, songID);
        String url = "https://server.example/app/music/get_complete_song.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("getCompleteSong response: " + response);

                        if (response.contains("Error3141592")) {
                            callback.onPostTask(null);
                        } else {
                            SongItem songItem = SongItem.getFromJson(response);
                            callback.onPostTask(songItem);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        callback.onPostTask(null);
                        CloudMain.printError(anError, "getCompleteSong");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds every input for song generation. The constructor takes parentID and startAt before
     * dateAdded, which differs from the field order, so positional callers must follow the
     * constructor, not the fields.
     */
    private static class SongEncrypter {
        private boolean melodifyPlus;
        private String songID;
        private String poemID;
        private String poemImageID;
        private String title;
        private String encryptedUID;
        private String lyrics;
        private String musicGenre;
        private String dateAdded;
        private String parentID;
        private float startAt;

        public SongEncrypter(boolean melodifyPlus, String songID, String poemID, String poemImageID,
                             String title, String encryptedUID, String lyrics, String musicGenre,
                             String parentID, float startAt, String dateAdded) {
            this.melodifyPlus = melodifyPlus;
            this.songID = songID;
            this.poemID = poemID;
            this.poemImageID = poemImageID;
            this.title = title;
            this.encryptedUID = encryptedUID;
            this.lyrics = lyrics;
            this.musicGenre = musicGenre;
            this.dateAdded = dateAdded;
            this.parentID = parentID;
            this.startAt = startAt;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        /**
         * Parameters arrive in constructor order and are forwarded unchanged; swapping two String
         * arguments here would silently send, for example, the genre as the title.
         */
        public static String encrypt(boolean melodifyPlus, String songID, String poemID, String poemImageID,
                                     String title, String encryptedUID, String lyrics,
                                     String musicGenre, String parentID, float startAt, String dateAdded) {
            SongEncrypter songEncrypter = new SongEncrypter(melodifyPlus, songID, poemID, poemImageID,
                    title, encryptedUID, lyrics, musicGenre, parentID, startAt, dateAdded);
            return AndroidAESCipher.encrypt(songEncrypter.getGson());
        }
    }

    /**
     * Requests a new song for the lyrics and reports through two callback methods: onError with a
     * message, or null when there is none, and onSongItem with the parsed song or null. Every
     * reply branch calls onError before onSongItem; the transport-error and no-user paths call
     * only onError.
     */
    public static void getSong(Activity activity, String poemID, String poemImageID, String title, String lyrics, String musicGenre, String parentID, float startAt, SongItem.SongItemCallback callback) {
        Print.e("getSong");
        UserItem userItem = UserItem.getUser();
        if (userItem == null) {
            // With no stored user only onError fires, with the localized "try again" text, and
            // onSongItem is not called.
            callback.onError(S.t(activity, R.string.something_went_wrong_try_again));
            return;
        }
        // The melodifyPlus flag is read from local settings through FastD at call time and sent to
        // the server inside the payload.
        boolean melodifyPlus = FastD.isMelodifyPlus(activity);
        // These four optional values become empty strings so Gson, which skips nulls by default,
        // still writes their keys; lyrics and musicGenre are not defaulted.
        if (parentID == null) parentID = "";
        if (poemID == null) poemID = "";
        if (poemImageID == null) poemImageID = "";
        if (title == null) title = "";
        // The song ID is built on the device as the path-safe user ID followed by the current
        // Utils.getTime() value, so two calls at the same time value would share an ID.
        String songID = userItem.getUserIDClearedForPath() + Utils.getTime();
        String dateAdded = Utils.getTodayUTC();
        String encryptedJson = SongEncrypter.encrypt(melodifyPlus, songID, poemID, poemImageID, title, userItem.getEncryptedUID(), lyrics, musicGenre, parentID, startAt, dateAdded);
        String url = "https://server.example/app/music/get_song_v3.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String encryptedResponse) {
                        Print.e("getSong encrypted response: " + encryptedResponse);
                        // Decryption runs before the raw-text check below, and its result is only
                        // used after that check passes.
                        String decryptedResponse = AndroidAESCipher.decrypt(AndroidAESCipher.getKey(), encryptedResponse);

                        Print.e("getSong decrypted response: " + decryptedResponse);
                        // This test reads the raw, undecrypted reply, which catches a plain-text
                        // error body that would not decrypt; only when both substrings appear is
                        // the lyrics-too-long message shown.
                        if (encryptedResponse.contains("Error: Task ID is null") && encryptedResponse.contains("EOF")) {
                            callback.onError("Unable to generate song because the lyrics are too long. Please try again with less words.");
                            callback.onSongItem(null);
                            return;
                        }
                        // A reply that does not decrypt, and was not the plain-text case above,
                        // gets the generic localized error.
                        if (decryptedResponse == null) {
                            callback.onError(S.t(activity, R.string.something_went_wrong_try_again));
                            callback.onSongItem(null);
                        } else {
                            // The same too-long test is repeated on the decrypted text, so the
                            // specific message appears whether the server sends that error
                            // encrypted or in plain text.
                            if (decryptedResponse.contains("Error3141592")) {
                                if (decryptedResponse.contains("Error: Task ID is null") && decryptedResponse.contains("EOF")) {
                                    callback.onError("Unable to generate song because the lyrics are too long. Please try again with less words.");
                                } else {
                                    callback.onError(S.t(activity, R.string.something_went_wrong_try_again));
                                }
                                callback.onSongItem(null);
                            } else {
                                SongItem songItem = SongItem.getFromJson(decryptedResponse);
                                // onError(null) is sent before the song so listeners can clear any
                                // earlier error state on success.
                                callback.onError(null);
                                callback.onSongItem(songItem);
                            }
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        callback.onError(S.t(activity, R.string.something_went_wrong_try_again));
                        CloudMain.printError(anError, "getSong");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds the user ID plus two model objects; Gson serializes their fields recursively, so the
     * server receives them as nested JSON objects.
     */
    private static class AddPoemToBookEncrypter {
        private String userID;
        private BookPoemItem bookPoemItem;
        private PoemImageItem poemImageItem;

        public AddPoemToBookEncrypter(String userID, BookPoemItem bookPoemItem, PoemImageItem poemImageItem) {
            this.userID = userID;
            this.bookPoemItem = bookPoemItem;
            this.poemImageItem = poemImageItem;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(String userID, BookPoemItem bookPoemItem, PoemImageItem poemImageItem) {
            AddPoemToBookEncrypter poemToBookEncrypter = new AddPoemToBookEncrypter(userID, bookPoemItem, poemImageItem);
            return AndroidAESCipher.encrypt(poemToBookEncrypter.getGson());
        }
    }

    /**
     * Sends one poem and its image to the server's book store. No callback exists, the reply is
     * only logged, and without a stored user nothing is sent.
     */
    public static void addPoemToBook(BookPoemItem bookPoemItem, PoemImageItem poemImageItem) {
        Print.e("addPoemToBook");
        UserItem userItem = UserItem.getUser();
        if (userItem == null) return;
        String encryptedJson = AddPoemToBookEncrypter.encrypt(userItem.getUserID(), bookPoemItem, poemImageItem);
        String url = "https://server.example/app/books/add_poem_to_book.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("addPoemToBook response: " + response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "addPoemToBook");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Fetches the stored user's online books with the shared dateAdded and limit payload and
     * returns them as a resizable list, or null on no user, transport error, failed decryption,
     * the error marker or a null parse.
     */
    public static void getLatestBooks(String dateAdded, int limit, PostTaskListener<ArrayList<BookItem.OnlineBook>> callback) {
        Print.e("getLatestBooks");
        UserItem userItem = UserItem.getUser();
        if (userItem == null) {
            callback.onPostTask(null);
            return;
        }
        String EncryptedJson = LatestPoemsEncrypter.encrypt(userItem.getEncryptedUID(), dateAdded, limit);
        String url = "https://server.example/app/books/get_latest_books_v1.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", EncryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("getLatestBooks encrypted response: " + response);
                        String decryptedResponse = AndroidAESCipher.decrypt(AndroidAESCipher.getKey(), response);
                        Print.e("getLatestBooks decrypted response: " + decryptedResponse);
                        if (decryptedResponse == null || decryptedResponse.contains("Error3141592")) {
                            callback.onPostTask(null);
                            return;
                        }

                        // OnlineBook.getListFromJson may return null, which is reported the same
                        // way as a network failure.
                        BookItem.OnlineBook[] onlineBooks = BookItem.OnlineBook.getListFromJson(decryptedResponse);
                        if (onlineBooks != null) {
                            ArrayList<BookItem.OnlineBook> onlineBookList = new ArrayList<>(Arrays.asList(onlineBooks));
                            callback.onPostTask(onlineBookList);
                        } else {
                            callback.onPostTask(null);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "getLatestBooks");
                        callback.onPostTask(null);
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds the two identifiers the delete endpoint reads: the book ID and its owner's user ID.
     */
    private static class DeleteBookEncrypter {
        private String bookID;
        private String userID;

        public DeleteBookEncrypter(String bookID, String userID) {
            this.bookID = bookID;
            this.userID = userID;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        /**
         * Both IDs come from the BookItem itself, so the user ID sent is the book's recorded owner
         * rather than the stored user.
         */
        public static String encrypt(BookItem bookItem) {
            DeleteBookEncrypter bookEncrypter = new DeleteBookEncrypter(bookItem.getBookID(), bookItem.getUserID());
            return AndroidAESCipher.encrypt(bookEncrypter.getGson());
        }
    }

    /**
     * Asks the server to delete the given book. It does not check for a stored user, has no
     * callback, and only logs the reply.
     */
    public static void deleteBook(BookItem bookItem) {
        Print.e("deleteBook");
        String encryptedJson = DeleteBookEncrypter.encrypt(bookItem);
        String url = "https://server.example/app/books/delete_book.php";

        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("deleteBook response: " + response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "deleteBook");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds a whole book for upload: the book, its image poems and its text poems, each serialized
     * by Gson as nested JSON.
     */
    private static class AddBookEncrypter {
        private BookItem bookItem;
        private ArrayList<PoemImageItem> poemImageItems;
        private ArrayList<BookPoemItem> bookPoems;

        public AddBookEncrypter(BookItem bookItem, ArrayList<PoemImageItem> poemImageItems, ArrayList<BookPoemItem> bookPoems) {
            this.bookItem = bookItem;
            this.poemImageItems = poemImageItems;
            this.bookPoems = bookPoems;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        /**
         * The image poems come from bookItem.getImagePoems() and the text poems are supplied by
         * the caller, so the two lists are gathered from different sources.
         */
        public static String encrypt(BookItem bookItem, ArrayList<BookPoemItem> bookPoems) {
            AddBookEncrypter addBookEncrypter = new AddBookEncrypter(bookItem, bookItem.getImagePoems(), bookPoems);
            return AndroidAESCipher.encrypt(addBookEncrypter.getGson());
        }
    }

    /**
     * Uploads a book with its poems and reports true unless the plain reply carries the error
     * marker or the request fails. There is no stored-user check; the book poems are looked up by
     * the book's ID before sending.
     */
    public static void addBook(BookItem bookItem, PostTaskListener<Boolean> callback) {
        String encryptedJson = AddBookEncrypter.encrypt(bookItem, BookPoemItem.getBookPoems(bookItem.getBookID()));
        String url = "https://server.example/app/books/add_book.php";

        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("addBook response: " + response);
                        if (response.contains("Error3141592")) {
                            callback.onPostTask(false);
                        } else {
                            callback.onPostTask(true);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        callback.onPostTask(false);
                        CloudMain.printError(anError, "addBook");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds the plain user ID and all poems joined into one string; getBookCoverImage and
     * getBookTitles both send this same shape.
     */
    private static class BookTitlesEncrypter {
        private String userID;
        private String poems;

        public BookTitlesEncrypter(String userID, String poems) {
            this.userID = userID;
            this.poems = poems;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(String userID, String poems) {
            BookTitlesEncrypter bookTitlesEncrypter = new BookTitlesEncrypter(userID, poems);
            return AndroidAESCipher.encrypt(bookTitlesEncrypter.getGson());
        }
    }

    /**
     * Requests a cover image for a book made of the given poems and passes the plain reply to the
     * callback. An empty list gives null before any request is made, and a missing user does the
     * same.
     */
    public static void getBookCoverImage(ArrayList<String> poems, PostTaskListener<String> callback) {
        if (poems.isEmpty()) {
            callback.onPostTask(null);
            return;
        }
        UserItem userItem = UserItem.getUser();
        if (userItem == null) {
            callback.onPostTask(null);
            return;
        }
        String userID = userItem.getUserID();
        StringBuilder stringBuilder = new StringBuilder();
        // Each poem is followed by a newline, so ["a", "b"] becomes "a\nb\n" with a trailing
        // newline.
        for (String poem : poems) {
            stringBuilder.append(poem).append("\n");
        }
        String allPoems = stringBuilder.toString();
        String EncryptedJson = BookTitlesEncrypter.encrypt(userID, allPoems);

        String url = "https://server.example/app/books/get_cover_image.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", EncryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("getBookCoverImage response: " + response);
                        // The reply is used as is, not decrypted; only the error marker or a
                        // transport error turns it into null.
                        if (response.contains("Error3141592")) {
                            callback.onPostTask(null);
                        } else {
                            callback.onPostTask(response);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        callback.onPostTask(null);
                        CloudMain.printError(anError, "getBookCoverImage");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Same payload and checks as getBookCoverImage, sent to the titles endpoint; the callback gets
     * the plain reply, or null on an empty list, no user, the error marker or a transport error.
     */
    public static void getBookTitles(ArrayList<String> poems, PostTaskListener<String> callback) {
        if (poems.isEmpty()) {
            callback.onPostTask(null);
            return;
        }
        UserItem userItem = UserItem.getUser();
        if (userItem == null) {
            callback.onPostTask(null);
            return;
        }
        String userID = userItem.getUserID();
        StringBuilder stringBuilder = new StringBuilder();
        for (String poem : poems) {
            stringBuilder.append(poem).append("\n");
        }
        String allPoems = stringBuilder.toString();
        String EncryptedJson = BookTitlesEncrypter.encrypt(userID, allPoems);

        String url = "https://server.example/app/books/get_book_titles.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", EncryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("getBookTitles response: " + response);
                        if (response.contains("Error3141592")) {
                            callback.onPostTask(null);
                        } else {
                            callback.onPostTask(response);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        callback.onPostTask(null);
                        CloudMain.printError(anError, "getBookTitles");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds a poem analysis request; the UID arrives already encrypted from the caller.
     */
    private static class PoemAnalysisEncrypter {
        private String encryptedUID;
        private String poemText;
        private String question;
        private String languageCode;

        public PoemAnalysisEncrypter(String encryptedUID, String poemText, String question, String languageCode) {
            this.encryptedUID = encryptedUID;
            this.poemText = poemText;
            this.question = question;
            this.languageCode = languageCode;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(String encryptedUID, String poemText, String question, String languageCode) {
            PoemAnalysisEncrypter poemAnalysisEncrypter = new PoemAnalysisEncrypter(encryptedUID, poemText, question, languageCode);
            return AndroidAESCipher.encrypt(poemAnalysisEncrypter.getGson());
        }
    }

    /**
     * Asks the server to analyse poemText, optionally answering question in the given language,
     * and passes the decrypted reply text to the callback. No stored user is needed because the
     * caller supplies the encrypted UID.
     */
    public static void getPoemAnalysis(String encryptedUID, String poemText, String question, String languageCode, PostTaskListener<String> callback) {
        Print.e("getPoemAnalysis");
        // A null question becomes an empty string so the key stays in the JSON.
        String EncryptedJson = PoemAnalysisEncrypter.encrypt(encryptedUID, poemText, question == null ? "" : question, languageCode);
        String url = "https://server.example/app/poems/get_poem_analysis_v1.php";
        // This is the only request in the class queued at Priority.LOW, so the library may let the
        // HIGH requests go ahead of it.
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", EncryptedJson)
                .setTag("uex")
                .setPriority(Priority.LOW)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("getPoemAnalysis encrypted response: " + response);
                        // A null decryption or the error marker gives the callback null; otherwise
                        // the decrypted text is passed through unparsed.
                        String decryptedResponse = AndroidAESCipher.decrypt(AndroidAESCipher.getKey(), response);
                        Print.e("getPoemAnalysis decrypted response: " + decryptedResponse);
                        if (decryptedResponse == null || decryptedResponse.contains("Error3141592")) {
                            callback.onPostTask(null);
                            return;
                        }
                        callback.onPostTask(decryptedResponse);
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "getPoemAnalysis");
                        callback.onPostTask(null);
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds an image request: the encrypted UID, the poem text and an optional description.
     */
    private static class ImagifyEncrypter {
        private String encryptedUID;
        private String poemText;
        private String description;

        public ImagifyEncrypter(String encryptedUID, String poemText, String description) {
            this.encryptedUID = encryptedUID;
            this.poemText = poemText;
            this.description = description;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(String encryptedUID, String poemText, String description) {
            ImagifyEncrypter imagifyEncrypter = new ImagifyEncrypter(encryptedUID, poemText, description);
            return AndroidAESCipher.encrypt(imagifyEncrypter.getGson());
        }
    }

    /**
     * Requests an image for a poem and returns the decrypted reply string. No stored user is
     * needed; a null description is sent as an empty string.
     */
    public static void getPoemImage(String encryptedUID, String poemText, String description, PostTaskListener<String> callback) {
        String EncryptedJson = ImagifyEncrypter.encrypt(encryptedUID, poemText, description == null ? "" : description);
        String url = "https://server.example/app/poems/get_poem_image_v2.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", EncryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("getPoemImage encrypted response: " + response);
                        String decryptedResponse = AndroidAESCipher.decrypt(AndroidAESCipher.getKey(), response);
                        Print.e("getPoemImage decrypted response: " + decryptedResponse);
                        // Failed decryption and the error marker are both reported as null.
                        if (decryptedResponse == null || decryptedResponse.contains("Error3141592")) {
                            callback.onPostTask(null);
                            return;
                        }
                        callback.onPostTask(decryptedResponse);
                    }

                    @Override
                    public void onError(ANError anError) {
                        callback.onPostTask(null);
                        CloudMain.printError(anError, "getPoemImage");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Asks whether the stored user has made a purchase. The callback gets false when there is no
     * user, on a transport error, or for any reply other than exactly "true".
     */
    public static void hasPurchased(PostTaskListener<Boolean> callback) {
        UserItem user = UserItem.getUser();
        if (user == null) {
            callback.onPostTask(false);
            return;
        }
        // The payload is the encrypted bare user ID rather than JSON, even though it is sent under
        // the encryptedJson field name.
        String EncryptedJson = AndroidAESCipher.encrypt(user.getUserID());
        String url = "https://server.example/app/billing/has_purchased.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", EncryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("hasPurchased response: " + response);
                        // equals is exact, so "true\n", "TRUE" or " true" all count as not
                        // purchased.
                        boolean purchased = response != null && response.equals("true");
                        callback.onPostTask(purchased);
                    }

                    @Override
                    public void onError(ANError anError) {
                        callback.onPostTask(false);
                        CloudMain.printError(anError, "hasPurchased");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Posts a rating the caller has already encrypted; the string is sent unchanged and the reply
     * is only logged.
     */
    public static void addRating(String encryptedJson) {
        Print.e("addRating");
        String url = "https://server.example/app/ratings/add_rating.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("addRating response: " + response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "addRating");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Reports a watched ad to the server with the caller's reward JSON, encrypted here. No stored
     * user is needed; the callback gets false on a null reply, the error marker or a transport
     * error, and true otherwise.
     */
    public static void watchAdReward(String rewardItemJson, PostTaskListener<Boolean> callback) {
        Print.e("watchAdReward");
        // A null reward becomes an empty string so encrypt receives a value; the server then
        // receives an empty payload.
        if (rewardItemJson == null)
            rewardItemJson = "";
        String encryptedJson = AndroidAESCipher.encrypt(rewardItemJson);
        String url = "https://server.example/app/credits/on_watch_ad_credits.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("watchAdReward response: " + response);
                        if (response == null || response.contains("Error3141592")) {
                            callback.onPostTask(false);
                        } else {
                            callback.onPostTask(true);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        callback.onPostTask(false);
                        CloudMain.printError(anError, "watchAdReward");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds a subscription event. Its fields are package-private, but Gson serializes them the
     * same as private ones, and getJson returns plain JSON that the caller encrypts.
     */
    private static class SubscriptionEvent {
        String userID;
        String productID;

        public SubscriptionEvent(String userID, String productID) {
            this.userID = userID;
            this.productID = productID;
        }

        public String getJson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }

    /**
     * Records that the stored user acted on productID. No callback exists, the reply is only
     * logged, and without a user nothing is sent.
     */
    public static void addSubscriptionEvent(String productID) {
        Print.e("addSubscriptionEvent");
        if (UserItem.getUser() == null) return;
        // UserItem.getUser() is called again here; this relies on it still returning the user
        // found by the check above.
        String userID = UserItem.getUser().getUserID();
        SubscriptionEvent subscriptionEvent = new SubscriptionEvent(userID, productID);

        String json = subscriptionEvent.getJson();
        String encryptedJson = AndroidAESCipher.encrypt(json);
        String url = "https://server.example/app/billing/subscription_event.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("addSubscriptionEvent response: " + response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "addSubscriptionEvent");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds purchase confirmation data shared by confirmInAppPurchase and confirmSubscription.
     * Field names are the JSON keys the billing endpoints read.
     */
    private static class ConFirmSubEntity {
        String userID;
        String purchaseToken;
        String purchaseID;
        String productID;
        String serverVerificationData;
        long transactionDate;
        String source;

        /**
         * The purchase token is the sixth parameter but the second field; callers pass arguments
         * in this constructor order.
         */
        public ConFirmSubEntity(String userID, String purchaseID, String productID, String serverVerificationData, long transactionDate, String purchaseToken, String source) {
            this.userID = userID;
            this.purchaseToken = purchaseToken;
            this.purchaseID = purchaseID;
            this.productID = productID;
            this.serverVerificationData = serverVerificationData;
            this.transactionDate = transactionDate;
            this.source = source;
        }

        public String getJson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }

    /**
     * Confirm In-App Purchase
     *
     * @param orderID                   - Order ID
     * @param productID                 - Product ID
     * @param serverVerificationData    - Data to verify purchase
     * @param transactionDate           - Date of purchase
     * @param purchaseToken             - Purchase Token
     * @param source                    - Indicate the source of the purchase
     * @param callback                  - Callback
     */
    public static void confirmInAppPurchase(String orderID, String productID, String serverVerificationData, long transactionDate, String purchaseToken,
                                            String source, PostTaskListener<String> callback) {
        // Saves a local PurchaseItem before sending, so a record exists even when the request
        // fails, then marks it confirmed only on an accepting reply. The callback gets the raw
        // reply, or null on no user, a null reply or a transport error.
        Print.e("confirmInAppPurchase");
        UserItem userItem = UserItem.getUser();
        if (userItem == null) {
            callback.onPostTask(null);
            return;
        }
        String userID = userItem.getUserID();
        // The local purchase ID is the user ID followed by the current Utils.getTime() value; it
        // is stored locally only and is not part of the request.
        String purchaseID = userID + Utils.getTime();
        PurchaseItem purchaseItem = new PurchaseItem(purchaseID, userID, orderID, productID, serverVerificationData, transactionDate, purchaseToken, source);
        // Saving first means the same purchaseItem object can be flagged by setConfirmed in the
        // reply handler without being looked up again.
        purchaseItem.save();
        // The order ID fills the entity's purchaseID slot, so the server receives the order ID
        // under the purchaseID key, not the local ID built above.
        ConFirmSubEntity subEntity = new ConFirmSubEntity(userID, orderID, productID, serverVerificationData, transactionDate, purchaseToken, source);
        String json = subEntity.getJson();
        String encryptedJson = AndroidAESCipher.encrypt(json);
        Print.e("encryptedJson: " + encryptedJson);
        String url = "https://server.example/app/billing/confirm_melodify_credits.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("confirmInAppPurchase response: " + response);
                        if (response != null) {
                            // Only the exact replies "0" or "purchase_confirmed" mark the local
                            // record; any other text leaves it unconfirmed but is still passed to
                            // the callback.
                            if (response.equals("0") || response.equals("purchase_confirmed")) {
                                purchaseItem.setConfirmed();
                            }
                            callback.onPostTask(response);
                        } else {
                            callback.onPostTask(null);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "confirmInAppPurchase");
                        callback.onPostTask(null);
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Confirm In-App Purchase from Google Play
     *
     * @param purchase - Purchase
     */
    public static void confirmOnlineInAppPurchase(Purchase purchase, PostTaskListener<String> listener) {
        // Adapts a billing library Purchase to confirmInAppPurchase with a fixed source label. It
        // uses only the first product, so the purchase must list at least one product, and the
        // user check here duplicates the one inside confirmInAppPurchase.
        Print.e("confirmOnlineInAppPurchase");
        if (UserItem.getUser() == null) {
            listener.onPostTask(null);
            return;
        }
        // The purchase's original JSON is sent as the server verification data and its purchase
        // time as the transaction date.
        confirmInAppPurchase(purchase.getOrderId(), purchase.getProducts().get(0), purchase.getOriginalJson(), purchase.getPurchaseTime(), purchase.getPurchaseToken(), "google_play", listener);
    }


    /**
     * Confirm Subscription
     *
     * @param purchase - Purchase
     * @param callback - Callback
     */
    public static void confirmSubscription(Purchase purchase, PostTaskListener<String> callback) {
        // Confirms a subscription with the same payload shape as in-app purchases. Unlike
        // confirmInAppPurchase, it saves no local record and does not inspect the reply, which
        // reaches the callback as is; null comes only from no user, a null reply or a transport
        // error.
        Print.e("confirmSubscription");
        if (UserItem.getUser() == null) {
            callback.onPostTask(null);
            return;
        }
        String orderID = purchase.getOrderId();
        // Only the first product of the purchase is sent; a purchase with no products would fail
        // at this get(0).
        String productID = purchase.getProducts().get(0);
        String serverVerificationData = purchase.getOriginalJson();
        long transactionDate = purchase.getPurchaseTime();
        String purchaseToken = purchase.getPurchaseToken();
        String source = "google_play";
        String userID = UserItem.getUser().getUserID();
        ConFirmSubEntity subEntity = new ConFirmSubEntity(userID, orderID, productID, serverVerificationData, transactionDate, purchaseToken, source);
        String json = subEntity.getJson();
        String encryptedJson = AndroidAESCipher.encrypt(json);
        Print.e("encryptedJson: " + encryptedJson);
        String url = "https://server.example/app/billing/confirm_subscription.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("confirmSubscription response: " + response);
                        if (response != null) {
                            callback.onPostTask(response);
                        } else {
                            callback.onPostTask(null);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "confirmSubscription");
                        callback.onPostTask(null);
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Asks the server to send a verification code to email. No user is needed; the email alone is
     * encrypted and posted under the field encryptedEmail rather than encryptedJson. The callback
     * gets false on a null reply, the error marker or a transport error.
     */
    public static void getVerificationCode(String email, PostTaskListener<Boolean> callback) {
        String encryptedEmail = AndroidAESCipher.encrypt(email);
        String url = "https://server.example/app/users/get_verification_code.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedEmail", encryptedEmail)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("getVerificationCode response: " + response);
                        if (response == null || response.contains("Error3141592")) {
                            callback.onPostTask(false);
                        } else {
                            callback.onPostTask(true);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        callback.onPostTask(false);
                        CloudMain.printError(anError, "getVerificationCode");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds a poet event claim: the plain user ID, the poet's name and the built date string.
     */
    private static class PoetEventEncrypter {
        private String userID;
        private String poetName;
        private String poetDate;

        public PoetEventEncrypter(String userID, String poetName, String poetDate) {
            this.userID = userID;
            this.poetName = poetName;
            this.poetDate = poetDate;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(String userID, String poetName, String poetDate) {
            PoetEventEncrypter eventPremiumEncrypter = new PoetEventEncrypter(userID, poetName, poetDate);
            return AndroidAESCipher.encrypt(eventPremiumEncrypter.getGson());
        }
    }

    /**
     * Claims event credits for poetName. Without a stored user it returns without calling the
     * callback. Any server reply, including one carrying the error marker, gives true; only a
     * transport error gives false.
     */
    public static void getPoetEventPremiumsCredits(String poetName, String monthDay, PostTaskListener<Boolean> callback) {
        Print.e("getPoetEventPremiumsCredits");
        UserItem userItem = UserItem.getUser();
        if (userItem == null) return;
        // The date is the caller's monthDay, a slash and the current year from
        // Utils.getThisYear(), so a month-day string m yields "m/" followed by that year.
        String poetDate = monthDay + "/" + Utils.getThisYear();
        String encryptedJson = PoetEventEncrypter.encrypt(userItem.getUserID(), poetName, poetDate);
        String url = "https://server.example/app/promo/get_poet_event_credits.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("getPoetEventPremiumsCredits response: " + response);
                        callback.onPostTask(true);
                    }

                    @Override
                    public void onError(ANError anError) {
                        callback.onPostTask(false);
                        CloudMain.printError(anError, "getPoetEventPremiumsCredits");
                        anError.printStackTrace();
                    }
                });
    }


    /**
     * Holds a support message. The whole UserItem is serialized as a nested object, so every field
     * Gson can see in it is sent along with the email and message.
     */
    private static class ContactEncrypter {
        private UserItem userItem;
        private String message;
        private String email;
        private String version;


        public ContactEncrypter(UserItem userItem, String email, String message) {
            this.userItem = userItem;
            this.message = message;
            this.email = email;
            // Every message carries this fixed version label, not one read from the installed
            // package.
            this.version = "Version 3.2.3.71";
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(UserItem userItem, String email, String message) {
            ContactEncrypter encrypter = new ContactEncrypter(userItem, email, message);
            return AndroidAESCipher.encrypt(encrypter.getGson());
        }
    }

    /**
     * Sends a support message from the stored user. Without a user it returns without calling the
     * callback; any reply gives true and only a transport error gives false.
     */
    public static void contactUs(String email, String message, PostTaskListener<Boolean> callback) {
        Print.e("setPromoReward");
        UserItem userItem = UserItem.getUser();
        if (userItem == null) return;
        String encryptedJson = ContactEncrypter.encrypt(userItem, email, message);
        String url = "https://server.example/app/contact/contact_us.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("setPromoReward response: " + response);
                        callback.onPostTask(true);
                    }

                    @Override
                    public void onError(ANError anError) {
                        callback.onPostTask(false);
                        CloudMain.printError(anError, "setPromoReward");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds a promo redemption: the full serialized UserItem and the code.
     */
    private static class PromoRewardEncrypter {
        private UserItem userItem;
        private String promoCode;

        public PromoRewardEncrypter(UserItem userItem, String promoCode) {
            this.userItem = userItem;
            this.promoCode = promoCode;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(UserItem userItem, String promoCode) {
            PromoRewardEncrypter encrypter = new PromoRewardEncrypter(userItem, promoCode);
            return AndroidAESCipher.encrypt(encrypter.getGson());
        }
    }

    /**
     * Redeems promoCode for the stored user and, on any reply, stores the "promocodechecked" flag
     * as 1 through FastStorage. A transport error leaves the flag unset, and a missing user sends
     * nothing.
     */
    public static void setPromoReward(MainActivity activity, String promoCode) {
        Print.e("setPromoReward");
        UserItem userItem = UserItem.getUser();
        if (userItem == null) return;
        String encryptedJson = PromoRewardEncrypter.encrypt(userItem, promoCode);
        String url = "https://server.example/app/promo/set_promo_reward.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("setPromoReward response: " + response);
                        // The flag is written whatever the reply says, so a rejected code still
                        // marks the check as done.
                        FastStorage.save(activity, "promocodechecked", 1);
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "setPromoReward");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds a promo check: the plain user ID and the code.
     */
    private static class CheckPromoEncrypter {
        private String userID;
        private String promoCode;

        public CheckPromoEncrypter(String userID, String promoCode) {
            this.userID = userID;
            this.promoCode = promoCode;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(String userID, String promoCode) {
            CheckPromoEncrypter checkPromoCode = new CheckPromoEncrypter(userID, promoCode);
            return AndroidAESCipher.encrypt(checkPromoCode.getGson());
        }
    }

    /**
     * Checks promoCode for the stored user and passes the plain reply to the callback. Null comes
     * from no user, a null reply, the error marker or a transport error.
     */
    public static void checkPromoCode(String promoCode, PostTaskListener<String> callback) {
        Print.e("checkPromoCode");
        UserItem userItem = UserItem.getUser();
        if (userItem == null) {
            callback.onPostTask(null);
            return;
        }
        String encryptedJson = CheckPromoEncrypter.encrypt(userItem.getUserID(), promoCode);
        String url = "https://server.example/app/promo/check_promo_code.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("checkPromoCode response: " + response);

                        if (response == null || response.contains("Error3141592")) {
                            callback.onPostTask(null);
                        } else {
                            callback.onPostTask(response);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "checkPromoCode");
                        callback.onPostTask(null);
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Fetches a promo code for the given user; the payload is built by
     * userItem.getEncryptedJson(), so no stored user is read here. The callback gets the plain
     * reply or null.
     */
    public static void getPromoCode(UserItem userItem, PostTaskListener<String> callback) {
        Print.e("getPromoCode");
        String EncryptedJson = userItem.getEncryptedJson();
        String url = "https://server.example/app/promo/get_promo_code.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", EncryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("getPromoCode response: " + response);
                        if (response == null || response.contains("Error3141592")) {
                            callback.onPostTask(null);
                        } else {
                            callback.onPostTask(response);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "getPromoCode");
                        callback.onPostTask(null);
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds a code login: the email, the code, an optional user ID and the app language.
     */
    private static class VerifyEmailEncrypter {
        private String email;
        private String verificationCode;
        private String userID;
        private String language;

        public VerifyEmailEncrypter(String email, String verificationCode, String userID, String language) {
            this.email = email;
            this.verificationCode = verificationCode;
            this.userID = userID;
            this.language = language;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(String email, String verificationCode, String userID, String language) {
            VerifyEmailEncrypter verifyEmailEncrypter = new VerifyEmailEncrypter(email, verificationCode, userID, language);
            return AndroidAESCipher.encrypt(verifyEmailEncrypter.getGson());
        }
    }

    /**
     * loginWithVerificationCode() is a method that is used to login the user with the verification code.
     *
     * @param context             - Application Context
     * @param verificationCode    - Verification Code
     * @param email               - Email
     * @param userID              - User ID
     * @param loginUserCallBack   - LoginUser Callback
     */
    public static void loginWithVerificationCode(Context context, String verificationCode, String email, String userID, PostTaskListener<UserItem> loginUserCallBack) {
        // Logs in with an emailed code and passes the parsed UserItem to the callback, or null on
        // a transport error, a failed decryption or the error marker. The returned user is only
        // handed to the callback; nothing here stores it.
        Print.e("loginWithVerificationCode");
        // A null userID is sent as an empty string so the key stays present in the JSON.
        if (userID == null) userID = "";
        String url = "https://server.example/app/users/verification_code_login_v1.php";
        String lang = FastD.getAppLanguage(context);
        // When no app language is set locally, "en" is sent.
        if (lang == null) {
            lang = "en";
        }
        String encryptedJson = VerifyEmailEncrypter.encrypt(email, verificationCode, userID, lang);
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String encryptedResponse) {
                        Print.e("loginWithVerificationCode encrypted response: " + encryptedResponse);
                        String decryptedResponse = AndroidAESCipher.decrypt(AndroidAESCipher.getKey(), encryptedResponse);
                        Print.e("loginWithVerificationCode decrypted response: " + decryptedResponse);
                        if (decryptedResponse == null || decryptedResponse.contains("Error3141592")) {
                            loginUserCallBack.onPostTask(null);
                            return;
                        }
                        // What UserItem.getFromJson returns for a malformed reply is passed
                        // straight to the callback.
                        UserItem userItem = UserItem.getFromJson(decryptedResponse);
                        loginUserCallBack.onPostTask(userItem);
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "loginWithVerificationCode");
                        loginUserCallBack.onPostTask(null);
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds a token login request: the ID token to validate and the app language.
     */
    private static class GoogleLoginEncrypter {
        private String idToken;
        private String language;

        public GoogleLoginEncrypter(String idToken, String language) {
            this.idToken = idToken;
            this.language = language;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(String idToken, String language) {
            GoogleLoginEncrypter loginEncrypter = new GoogleLoginEncrypter(idToken, language);
            return AndroidAESCipher.encrypt(loginEncrypter.getGson());
        }
    }

    /**
     * loginUserWithGoogle() passes the logged in user item to the callback.
     * If the login fails, the callback receives null.
     *
     * @param context           - Application Context
     * @param idToken           - Token (Google) for validation
     * @param loginUserCallBack - LoginUserCallBack with the user item.
     */
    public static void loginUserWithGoogle(Context context, String idToken, PostTaskListener<UserItem> loginUserCallBack) {
        // Sends the ID token with the app language, defaulting to "en", decrypts the reply and
        // passes the parsed UserItem to the callback. Failed decryption, the error marker and
        // transport errors all give null, and nothing is stored here.
        Print.e("loginUserWithGoogle");
        String lang = FastD.getAppLanguage(context);
        if (lang == null) lang = "en";
        String encryptedJson = GoogleLoginEncrypter.encrypt(idToken, lang);
        String url = "https://server.example/app/users/google_login_v1.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String encryptedResponse) {
                        Print.e("loginUserWithGoogle encrypted response: " + encryptedResponse);
                        String decryptedResponse = AndroidAESCipher.decrypt(AndroidAESCipher.getKey(), encryptedResponse);
                        Print.e("loginUserWithGoogle decrypted response: " + decryptedResponse);
                        if (decryptedResponse == null || decryptedResponse.contains("Error3141592")) {
                            loginUserCallBack.onPostTask(null);
                            return;
                        }
                        UserItem userItem = UserItem.getFromJson(decryptedResponse);
                        loginUserCallBack.onPostTask(userItem);
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "loginUserWithGoogle");
                        loginUserCallBack.onPostTask(null);
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Gets the user details.
     *
     * @param tempUser    User item with stored data.
     * @param userCallback Callback for user.
     */
    public static void getUser(UserItem tempUser, PostTaskListener<UserItem> userCallback) {
        // Refreshes user details from the server. The request payload is built by tempUser itself,
        // so tempUser must be non-null; the decrypted reply is parsed into a new UserItem or
        // reported as null.
        Print.e("getUser");
        String encryptedJson = tempUser.getEncryptedJson();
        String url = "https://server.example/app/users/get_user_v1.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String encryptedResponse) {
                        Print.e("getUser encrypted response: " + encryptedResponse);
                        String decryptedResponse = AndroidAESCipher.decrypt(AndroidAESCipher.getKey(), encryptedResponse);
                        Print.e("getUser decrypted response: " + decryptedResponse);
                        if (decryptedResponse == null || decryptedResponse.contains("Error3141592")) {
                            userCallback.onPostTask(null);
                            return;
                        }
                        UserItem user = UserItem.getFromJson(decryptedResponse);
                        userCallback.onPostTask(user);
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "getUser");
                        userCallback.onPostTask(null);
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Sends a token for the given user as two separately encrypted form fields, the UID and the
     * token, with no JSON wrapper. The callback gets false on a null reply, the error marker or a
     * transport error.
     */
    public static void updateFirebaseToken(UserItem userItem, String firebaseToken, PostTaskListener<Boolean> callback) {
        Print.e("updateFirebaseToken");
        String encryptedUID = userItem.getEncryptedUID();
        String encryptedFirebaseToken = AndroidAESCipher.encrypt(firebaseToken);
        String url = "https://server.example/app/users/update_firebase_token.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedUID", encryptedUID)
                .addBodyParameter("encryptedFirebaseToken", encryptedFirebaseToken)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("updateFirebaseToken response: " + response);
                        if (response == null || response.contains("Error3141592")) {
                            callback.onPostTask(false);
                        } else {
                            callback.onPostTask(true);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "updateFirebaseToken");
                        callback.onPostTask(false);
                        anError.printStackTrace();
                    }
                });
    }


    /**
     * Update User Name.
     *
     * @param user User Item for name update.
     */
    public static void updateUserName(UserItem user, PostTaskListener<Boolean> callback) {
        // Sends the same user payload as updateUser, built by user.getEncryptedJson(), to the
        // username endpoint; only the endpoint differs. The callback gets true unless the reply is
        // null, carries the error marker, or the request fails.
        Print.e("updateUserName");
        String encryptedJson = user.getEncryptedJson();
        String url = "https://server.example/app/users/update_username_v1.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("updateUserName response: " + response);
                        if (response == null || response.contains("Error3141592")) {
                            callback.onPostTask(false);
                        } else {
                            callback.onPostTask(true);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "updateUserName");
                        callback.onPostTask(false);
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Update User
     *
     * @param user User item for update.
     */
    public static void updateUser(UserItem user, PostTaskListener<Boolean> callback) {
        // Uploads the whole user through user.getEncryptedJson() and reports true unless the plain
        // reply is null, carries the error marker, or the request fails.
        Print.e("updateUser");
        String encryptedJson = user.getEncryptedJson();
        String url = "https://server.example/app/users/update_user_v2.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("updateUser response: " + response);
                        if (response == null || response.contains("Error3141592")) {
                            callback.onPostTask(false);
                        } else {
                            callback.onPostTask(true);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "updateUser");
                        callback.onPostTask(false);
                        anError.printStackTrace();
                    }
                });
    }

    private static class DailyCreditsEncrypter {
        private String userID;
        private String todayDate;

        public DailyCreditsEncrypter(String userID, String todayDate) {
            this.userID = userID;
            this.todayDate = todayDate;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(String userID, String todayDate) {
            DailyCreditsEncrypter dailyCreditsEncrypter = new DailyCreditsEncrypter(userID, todayDate);
            return AndroidAESCipher.encrypt(dailyCreditsEncrypter.getGson());
        }
    }


    private static class PoemExtendEncrypter {
        private String userID;
        private String text;

        public PoemExtendEncrypter(String userID, String text) {
            this.userID = userID;
            this.text = text;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(String userID, String text) {
            PoemExtendEncrypter poemExtendEncrypter = new PoemExtendEncrypter(userID, text);
            return AndroidAESCipher.encrypt(poemExtendEncrypter.getGson());
        }
    }

    /**
     * Holds a word replacement request. selectedWordsList is already a JSON string, so Gson writes
     * it as an escaped string value inside this JSON, not as a nested array.
     */
    private static class ThesaurizeEncrypter {

        private String encryptedUID;
        private String poemText;
        private String selectedWordsList;

        public ThesaurizeEncrypter(String encryptedUID, String poemText, String selectedWordsList) {
            this.encryptedUID = encryptedUID;
            this.poemText = poemText;
            this.selectedWordsList = selectedWordsList;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(String encryptedUID, String poemText, String selectedWordsList) {
            ThesaurizeEncrypter thesaurizeEncrypter = new ThesaurizeEncrypter(encryptedUID, poemText, selectedWordsList);
            return AndroidAESCipher.encrypt(thesaurizeEncrypter.getGson());
        }
    }

    /**
     * @param encryptedUID       String - Encrypted User ID
     * @param selectedWordsItems - Thesaurize Word items
     * @param poemText           String - The poem that was provided.
     * @param callback           Callback - Object callback for response.
     */
    public static void getThesaurize(String encryptedUID, String poemText, ArrayList<ThesaurizeWordItem> selectedWordsItems, PostTaskListener<String> callback) {
        // Sends the poem and the chosen words and passes the decrypted reply text to the callback.
        // The UID comes from the caller, so no stored user is needed.
        Print.e("getThesaurize");
        // The word items are converted to JSON by ThesaurizeWordItem.toJson before being embedded
        // as a string field.
        String EncryptedJson = ThesaurizeEncrypter.encrypt(encryptedUID, poemText, ThesaurizeWordItem.toJson(selectedWordsItems));
        String url = "https://server.example/app/poems/get_thesaurize.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", EncryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("getThesaurize encrypted response: " + response);
                        String decryptedResponse = AndroidAESCipher.decrypt(AndroidAESCipher.getKey(), response);
                        Print.e("getThesaurize decrypted response: " + decryptedResponse);
                        // Failed decryption and the error marker both give null; any other
                        // decrypted text is returned unparsed.
                        if (decryptedResponse == null || decryptedResponse.contains("Error3141592")) {
                            callback.onPostTask(null);
                            return;
                        }
                        callback.onPostTask(decryptedResponse);
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "getThesaurize");
                        callback.onPostTask(null);
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds a poem rewrite request shared by getEnhancedPoem and getExtendedPoem. The constructor
     * takes poet before languageCode, the reverse of the field order.
     */
    private static class PoemEnhanceEncrypter {
        private String encryptedUID;
        private String poemID;
        private String text;
        private String languageCode;
        private int poet;

        public PoemEnhanceEncrypter(String encryptedUID, String poemID, String text, int poet, String languageCode) {
            this.encryptedUID = encryptedUID;
            this.poemID = poemID;
            this.text = text;
            this.languageCode = languageCode;
            this.poet = poet;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(String encryptedUID, String poemID, String text, int poet, String languageCode) {
            PoemEnhanceEncrypter poemEnhanceEncrypter = new PoemEnhanceEncrypter(encryptedUID, poemID, text, poet, languageCode);
            return AndroidAESCipher.encrypt(poemEnhanceEncrypter.getGson());
        }
    }

    /**
     * @param encryptedUID String - Encrypted User ID
     * @param text         String - The poem that was provided.
     * @param poet         int - Which poet to use
     * @param callback     Callback - Object callback for response.
     */
    public static void getEnhancedPoem(String encryptedUID, String poemID, String text, int poet, String languageCode, PostTaskListener<String> callback) {
        // Sends the poem to the enhance endpoint and passes the decrypted reply to the callback,
        // or null on transport error, failed decryption or the error marker. The UID comes from
        // the caller.
        Print.e("getEnhancedPoem");
        String EncryptedJson = PoemEnhanceEncrypter.encrypt(encryptedUID, poemID, text, poet, languageCode);
        String url = "https://server.example/app/poems/get_enhanced_v3.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", EncryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("getEnhancedPoem encrypted response: " + response);
                        String decryptedResponse = AndroidAESCipher.decrypt(AndroidAESCipher.getKey(), response);
                        Print.e("getEnhancedPoem decrypted response: " + decryptedResponse);
                        if (decryptedResponse == null || decryptedResponse.contains("Error3141592")) {
                            callback.onPostTask(null);
                            return;
                        }
                        callback.onPostTask(decryptedResponse);
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "getEnhancedPoem");
                        callback.onPostTask(null);
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * @param encryptedUID String - Encrypted User ID
     * @param text         String - The poem that was provided.
     * @param poet         int - Which poet to use
     * @param callback     Callback - Object callback for response.
     */
    public static void getExtendedPoem(String encryptedUID, String poemID, String text, int poet, String languageCode, PostTaskListener<String> callback) {
        // Identical to getEnhancedPoem except for the extend endpoint; both build the same payload
        // through PoemEnhanceEncrypter.
        Print.e("getExtendedPoem");
        String EncryptedJson = PoemEnhanceEncrypter.encrypt(encryptedUID, poemID, text, poet, languageCode);
        String url = "https://server.example/app/poems/get_extended_v3.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", EncryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("getExtendedPoem encrypted response: " + response);
                        String decryptedResponse = AndroidAESCipher.decrypt(AndroidAESCipher.getKey(), response);
                        Print.e("getExtendedPoem decrypted response: " + decryptedResponse);
                        if (decryptedResponse == null || decryptedResponse.contains("Error3141592")) {
                            callback.onPostTask(null);
                            return;
                        }
                        callback.onPostTask(decryptedResponse);
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "getExtendedPoem");
                        callback.onPostTask(null);
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds a poem image upload: the encrypted UID and the whole PoemImageItem as nested JSON.
     */
    private static class AddPoemImageEncryper {
        private String encryptedUID;
        private PoemImageItem poemImageItem;

        public AddPoemImageEncryper(String encryptedUID, PoemImageItem poemImageItem) {
            this.encryptedUID = encryptedUID;
            this.poemImageItem = poemImageItem;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(String encryptedUID, PoemImageItem poemImageItem) {
            AddPoemImageEncryper addPoemImageEncryper = new AddPoemImageEncryper(encryptedUID, poemImageItem);
            return AndroidAESCipher.encrypt(addPoemImageEncryper.getGson());
        }
    }

    /**
     * Uploads a poem image record for the stored user. Without a user it returns without calling
     * the callback; otherwise the callback gets false on the error marker or a transport error and
     * true for any other plain reply.
     */
    public static void addPoemImage(PoemImageItem poemImageItem, PostTaskListener<Boolean> callback) {
        Print.e("addPoemImage " + poemImageItem.getPoemImageID());
        UserItem user = UserItem.getUser();
        if (user == null) return;
        String EncryptedJson = AddPoemImageEncryper.encrypt(user.getEncryptedUID(), poemImageItem);
        String url = "https://server.example/app/poems/add_poem_image_v1.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", EncryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("addPoemImage response: " + response);
                        if (response.contains("Error3141592")) {
                            callback.onPostTask(false);
                        } else {
                            callback.onPostTask(true);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        callback.onPostTask(false);
                        CloudMain.printError(anError, "addPoemImage");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds a poem image deletion: the encrypted UID and the image ID.
     */
    private static class DeletePoemImageEncrypter {
        private String encryptedUID;
        private String poemImageID;

        public DeletePoemImageEncrypter(String encryptedUID, String poemImageID) {
            this.encryptedUID = encryptedUID;
            this.poemImageID = poemImageID;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(String encryptedUID, String poemImageID) {
            DeletePoemImageEncrypter deletePoemImageEncrypter = new DeletePoemImageEncrypter(encryptedUID, poemImageID);
            return AndroidAESCipher.encrypt(deletePoemImageEncrypter.getGson());
        }
    }

    /**
     * deletePoemImage - Delete poem image.
     *
     * @param poemImageID String - poemImageID
     */
    public static void deletePoemImage(String poemImageID) {
        // Sends the deletion and only logs the reply; there is no callback and no request without
        // a stored user.
        Print.e("deletePoemImage");
        UserItem user = UserItem.getUser();
        if (user == null) return;
        String encryptedJson = DeletePoemImageEncrypter.encrypt(user.getEncryptedUID(), poemImageID);
        String url = "https://server.example/app/poems/delete_poem_image_v1.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("deletePoemImage response: " + response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "deletePoemImage");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds a poem deletion: the encrypted UID and the poem ID.
     */
    private static class DeletePoemEncrypter {
        private String encryptedUID;
        private String poemID;

        public DeletePoemEncrypter(String encryptedUID, String poemID) {
            this.encryptedUID = encryptedUID;
            this.poemID = poemID;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(String encryptedUID, String poemID) {
            DeletePoemEncrypter deletePoemEncrypter = new DeletePoemEncrypter(encryptedUID, poemID);
            return AndroidAESCipher.encrypt(deletePoemEncrypter.getGson());
        }
    }

    /**
     * deletePoem - Delete poem.
     *
     * @param poemID String - poemID
     */
    public static void deletePoem(String poemID) {
        // Sends the deletion and only logs the reply; without a stored user nothing is sent.
        Print.e("deletePoem " + poemID);
        UserItem user = UserItem.getUser();
        if (user == null) return;
        String encryptedJson = DeletePoemEncrypter.encrypt(user.getEncryptedUID(), poemID);
        String url = "https://server.example/app/poems/delete_poem_v1.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("deletePoem response: " + response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "deletePoem");
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * getLatestPoemImages - Get Latest Poem Images.
     *
     * @param callback PostTask - Object callback for response.
     */
    public static void getLatestPoemImages(String dateAdded, int limit, PostTaskListener<ArrayList<PoemImageItem>> callback) {
        // Fetches the stored user's poem images with the shared dateAdded and limit payload and
        // returns a resizable list. Null comes from no user, a transport error, failed decryption,
        // the error marker or a null parse.
        Print.e("getLatestPoemImages");
        UserItem userItem = UserItem.getUser();
        if (userItem == null) {
            callback.onPostTask(null);
            return;
        }
        String EncryptedJson = LatestPoemsEncrypter.encrypt(userItem.getEncryptedUID(), dateAdded, limit);
        String url = "https://server.example/app/poems/get_latest_poem_images_v1.php";

        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", EncryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("getLatestPoemImages encrypted response: " + response);
                        String decryptedResponse = AndroidAESCipher.decrypt(AndroidAESCipher.getKey(), response);
                        Print.e("getLatestPoemImages decrypted response: " + decryptedResponse);
                        if (decryptedResponse == null || decryptedResponse.contains("Error3141592")) {
                            callback.onPostTask(null);
                            return;
                        }

                        PoemImageItem[] poemImageItems = PoemImageItem.getListFromJson(decryptedResponse);
                        if (poemImageItems != null) {
                            // The fixed-size array view is copied into an ArrayList so callers can
                            // change the returned list.
                            ArrayList<PoemImageItem> arrayList = new ArrayList<>(Arrays.asList(poemImageItems));
                            callback.onPostTask(arrayList);
                        } else {
                            callback.onPostTask(null);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "getLatestPoemImages");
                        callback.onPostTask(null);
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * getLatestPoems - Get Latest Poems.
     *
     * @param callback PostTask - Object callback for response.
     */
    public static void getLatestPoems(String dateAdded, int limit, PostTaskListener<ArrayList<PoemItem>> callback) {
        // Fetches the stored user's poems with the shared dateAdded and limit payload; results and
        // null cases match getLatestPoemImages.
        Print.e("getLatestPoems");
        UserItem userItem = UserItem.getUser();
        if (userItem == null) {
            callback.onPostTask(null);
            return;
        }
        String EncryptedJson = LatestPoemsEncrypter.encrypt(userItem.getEncryptedUID(), dateAdded, limit);
        String url = "https://server.example/app/poems/get_latest_poems_v1.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", EncryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("getLatestPoems encrypted response: " + response);
                        String decryptedResponse = AndroidAESCipher.decrypt(AndroidAESCipher.getKey(), response);
                        Print.e("getLatestPoems decrypted response: " + decryptedResponse);
                        if (decryptedResponse == null || decryptedResponse.contains("Error3141592")) {
                            callback.onPostTask(null);
                            return;
                        }

                        PoemItem[] poemItems = PoemItem.getListFromJson(decryptedResponse);
                        if (poemItems != null) {
                            ArrayList<PoemItem> poemItemArrayList = new ArrayList<>(Arrays.asList(poemItems));
                            callback.onPostTask(poemItemArrayList);
                        } else {
                            callback.onPostTask(null);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "getLatestPoems");
                        callback.onPostTask(null);
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds a poem generation request. The constructor takes occurrences last, after languageCode
     * and musicGenres, which differs from the field order, so positional arguments must follow the
     * constructor.
     */
    private static class PoemEncrypter {
        private String encryptedUID;
        private String poemID;
        private String themeText;
        private int poet;
        private int poetryStyle;
        private int occurrences;
        private String languageCode;
        private String musicGenres;

        public PoemEncrypter(String encryptedUID, String poemID, String themeText, int poet, int poetryStyle, String languageCode, String musicGenres, int occurrences) {
            this.encryptedUID = encryptedUID;
            this.poemID = poemID;
            this.themeText = themeText;
            this.poet = poet;
            this.poetryStyle = poetryStyle;
            this.occurrences = occurrences;
            this.languageCode = languageCode;
            this.musicGenres = musicGenres;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String encrypt(String encryptedUID, String poemID, String themeText, int poet, int poetryStyle, String languageCode, String musicGenres, int occurrences) {
            PoemEncrypter poemEncrypter = new PoemEncrypter(encryptedUID, poemID, themeText, poet, poetryStyle, languageCode, musicGenres, occurrences);
            return AndroidAESCipher.encrypt(poemEncrypter.getGson());
        }
    }


    /**
     * @param encryptedUID String - User encryptedUID
     * @param themeText    String - The theme that was provided.
     * @param poet         int - Which poet to use
     * @param poetryStyle  int - Poetry style
     * @param callback     Callback - Object callback for response.
     */
    public static void getPoem(String encryptedUID, String poemID, String themeText, int poet, int poetryStyle, String languageCode, String musicGenres, int occurrences, PostTaskListener<String> callback) {
        // Generates a poem from themeText and the chosen poet and style, passing the decrypted
        // reply to the callback or null on any failure. The UID and poem ID come from the caller,
        // so no stored user is read.
        Print.e("getPoem");
        // A null musicGenres becomes an empty string so the key stays in the JSON; the other
        // strings are sent as given.
        String EncryptedJson = PoemEncrypter.encrypt(encryptedUID, poemID, themeText, poet, poetryStyle, languageCode, musicGenres == null ? "" : musicGenres, occurrences);
        String url = "https://server.example/app/poems/get_poem_v5.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", EncryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("getPoem encrypted response: " + response);
                        String decryptedResponse = AndroidAESCipher.decrypt(AndroidAESCipher.getKey(), response);
                        Print.e("getPoem decrypted response: " + decryptedResponse);
                        // Failed decryption and the error marker both map to null; otherwise the
                        // decrypted text is returned unparsed.
                        if (decryptedResponse == null || decryptedResponse.contains("Error3141592")) {
                            callback.onPostTask(null);
                            return;
                        }
                        callback.onPostTask(decryptedResponse);
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "getPoem");
                        callback.onPostTask(null);
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Holds a poem text update; its builder is named getEncryptedJson rather than encrypt but
     * likewise returns the encrypted JSON.
     */
    private static class UpdatePoemEncrypter {
        private String encryptedUID;
        private String poemID;
        private String poemText;

        public UpdatePoemEncrypter(String encryptedUID, String poemID, String poemText) {
            this.encryptedUID = encryptedUID;
            this.poemID = poemID;
            this.poemText = poemText;
        }

        private String getGson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public static String getEncryptedJson(String encryptedUID, String poemID, String poemText) {
            UpdatePoemEncrypter updatePoemEncrypter = new UpdatePoemEncrypter(encryptedUID, poemID, poemText);
            return AndroidAESCipher.encrypt(updatePoemEncrypter.getGson());
        }
    }

    /**
     * @param poem - Poem to update after changes.
     */
    public static void updatePoem(PoemItem poem) {
        // Sends the poem's current text under its ID for the stored user. No callback exists and
        // the reply is only logged, so callers cannot tell whether the server saved the change;
        // without a user nothing is sent.
        Print.e("updatePoem");
        UserItem user = UserItem.getUser();
        if (user == null) return;
        String encryptedJson = UpdatePoemEncrypter.getEncryptedJson(user.getEncryptedUID(), poem.getPoemID(), poem.getPoemText());
        String url = "https://server.example/app/poems/update_poem_v1.php";
        AndroidNetworking.post(url)
                .addBodyParameter("encryptedJson", encryptedJson)
                .setTag("uex")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Print.e("updatePoem response: " + response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        CloudMain.printError(anError, "updatePoem");
                        anError.printStackTrace();
                    }
                });
    }
}
