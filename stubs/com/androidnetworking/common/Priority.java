/*
 * Stand-in for com.androidnetworking.common.Priority of the android-networking library, written
 * for this project.
 */
package com.androidnetworking.common;

/**
 * Request priority. OkHttp's dispatcher has no priorities, so requests run in the order they are
 * made whatever their priority.
 */
public enum Priority {
    LOW,
    HIGH
}
