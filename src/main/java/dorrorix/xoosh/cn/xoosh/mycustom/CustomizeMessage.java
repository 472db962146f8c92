package dorrorix.xoosh.cn.xoosh.mycustom;

import io.rong.imlib.model.MessageContent;

/**
 * The app's own chat message kind: a product card. It carries the raw "conversationInfo" JSON
 * (a ConversationEntity) that ConversationActivity sends and parses back when the card is tapped.
 */
public class CustomizeMessage extends MessageContent {

    private String conversationInfo;

    public CustomizeMessage(String conversationInfo) {
        this.conversationInfo = conversationInfo;
    }

    public String getConversationInfo() {
        return conversationInfo;
    }
}
