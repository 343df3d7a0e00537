/*
 * A SequencedMsg that passes 80 to its parent constructor; onSend adds nothing to the parent's
 * behaviour.
 */
package com.quavitia.tools.file.share.core.transfer.msg;

public final class HeartbeatMessage extends SequencedMsg {
    public HeartbeatMessage() {
        super(80);
    }

    @Override
    public void onSend() {
        super.onSend();
    }

}
