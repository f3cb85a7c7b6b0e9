package com.app.poemify.cloud.upload;

/**
 * EventBus message about the profile image upload: a tag (e.g. "response") and a message.
 */
public class EventModel {

    public final String eventTag;
    public final String message;

    public EventModel(String eventTag, String message) {
        this.eventTag = eventTag;
        this.message = message;
    }
}
