package com.app.poemify.interfaces;

/**
 * Callback that receives the result of a task, often from a background thread.
 */
public interface PostTaskListener<T> {

    void onPostTask(T t);
}
