/*
 * Marker event with no fields; only its type carries meaning.
 */
package com.meltevik.fangjinwang.event;

/**
 * 广播触发刷新更多页面
 */

public class UpdateHelpFragmentEvent {

    public UpdateHelpFragmentEvent() {
    }
}
