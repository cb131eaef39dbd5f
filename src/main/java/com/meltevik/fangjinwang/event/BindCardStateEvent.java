/*
 * Marker event with no fields; only its type carries meaning.
 */
package com.meltevik.fangjinwang.event;

public class BindCardStateEvent {
}
