/*
 * Forwards a tapped view's String tag to the owner's handler through startComponent. Null or empty
 * tags are skipped, and a tag that is not a String fails the cast.
 */
package com.IxreVia.View.Widget;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 项目标签栏单击事件，获取到标签的tag后传递给事件处理者
 *
 */
final class TagClickListener implements OnClickListener {

    FunctionView owner;

    TagClickListener(FunctionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String tagStr = (String) view.getTag();
        if (!TextUtils.isEmpty(tagStr)) {
            this.owner.handler.startComponent(tagStr);
        }
    }
}
