/*
 * Applies locally stored message-center records to a message list. sort removes the entries
 * recorded as deleted, then markReadState sets the read flag, then a stable sort moves unread
 * items first. Each method reads the stored records from SpUtils on every call. Records match on
 * id and on the caller's type, so one id can have separate records for member messages and for
 * notices.
 */
package com.meltevik.fangjinwang.utils;

import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.application.FJWConfig;
import com.meltevik.fangjinwang.entity.MessageEntity;
import com.meltevik.fangjinwang.entity.MessageIsRead;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 消息列表工具: read state comes from the records SpUtils keeps under "MsgCenter".
 */
public class ListUtils {

    /**
     * Marks as read ("0") every message that has a stored record of the given type
     * (0: member messages, 1: notices). A null list is left alone.
     */
    public static void markReadState(List<MessageEntity> list, int type) {
        List<MessageIsRead> reads = SpUtils.getInstance(FJWApplication.getInstance().getApplication())
                .getMessageList(SpUtils.KEY_MSG_CENTER, MessageIsRead[].class);
        if (list == null || reads == null) {
            return;
        }
        for (MessageEntity message : list) {
            for (MessageIsRead read : reads) {
                // Any record with a matching id and type counts, whatever its action.
                if (read.getId() == message.getId() && read.getType() == type) {
                    // "0" is the read value, and the comparator in sort relies on it. Messages
                    // with no record keep whatever flag they already had.
                    message.setIsRead("0");
                    break;
                }
            }
        }
    }

    /**
     * Drops the messages whose stored record of the type has action 1 (deleted), applies the
     * stored read state, then puts unread messages before read ones, keeping the order within
     * each group.
     */
    public static void sort(List<MessageEntity> list, int type) {
        if (list == null) {
            return;
        }
        List<MessageIsRead> reads = SpUtils.getInstance(FJWApplication.getInstance().getApplication())
                .getMessageList(SpUtils.KEY_MSG_CENTER, MessageIsRead[].class);
        // Removal goes through the iterator so the loop's own iteration stays valid. A null stored
        // list skips this loop, but the list is still sorted below.
        for (Iterator<MessageEntity> it = list.iterator(); reads != null && it.hasNext(); ) {
            MessageEntity message = it.next();
            for (MessageIsRead read : reads) {
                if (read.getId() == message.getId() && read.getType() == type && read.getAction() == FJWConfig.MessageCenter.ACTION_DELETE) {
                    it.remove();
                    break;
                }
            }
        }
        // Runs after the removal, so deleted messages are never marked. It reloads the stored
        // records itself.
        markReadState(list, type);
        Collections.sort(list, new Comparator<MessageEntity>() {
            @Override
            public int compare(MessageEntity a, MessageEntity b) {
                // Read messages map to 1 and the rest to 0, so unread ones sort first.
                // Collections.sort is stable, so [read A, unread B, read C] becomes [B, A, C].
                return ("0".equals(a.getIsRead()) ? 1 : 0) - ("0".equals(b.getIsRead()) ? 1 : 0);
            }
        });
    }
}
