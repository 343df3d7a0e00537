/*
 * A SequencedMsg that passes 81 to its parent constructor; onSend adds nothing to the parent's
 * behaviour.
 */
package com.quavitia.tools.file.share.core.transfer.msg;

public final class DisconnectMessage extends SequencedMsg {
    public DisconnectMessage() {
        super(81);
    }

    @Override
    public void onSend() {
        super.onSend();
    }
}
