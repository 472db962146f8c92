package dorrorix.xoosh.cn.xoosh.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Rich text editor in a WebView: the page holds one contenteditable block, and each formatting
 * call runs the matching editing command there. The page reports its HTML back after every
 * change, so getHtml() returns what the user sees. Calls made before the page has loaded are
 * kept and run once it has.
 */
public class RichEditor extends WebView {
    private static final String BRIDGE_NAME = "RichEditorBridge";

    private static final String EDITOR_PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">"
            + "<style>"
            + "html,body{margin:0;padding:0;}"
            + "#editor{min-height:100%;outline:0;word-wrap:break-word;}"
            + "#editor:empty:before{content:attr(placeholder);color:#999999;}"
            + "img{max-width:100%;}"
            + "</style></head><body>"
            + "<div id=\"editor\" contenteditable=\"true\"></div>"
            + "<script>"
            + "var RE={};"
            + "RE.editor=document.getElementById('editor');"
            + "RE.range=null;"
            // Keeps the caret, so a command sent after a toolbar tap lands where the user left off.
            + "RE.saveRange=function(){var s=window.getSelection();"
            + "if(s.rangeCount>0&&RE.editor.contains(s.getRangeAt(0).commonAncestorContainer)){"
            + "RE.range=s.getRangeAt(0).cloneRange();}};"
            + "document.addEventListener('selectionchange',RE.saveRange);"
            + "RE.changed=function(){" + BRIDGE_NAME + ".onTextChange(RE.editor.innerHTML);};"
            + "RE.editor.addEventListener('input',RE.changed);"
            + "RE.setHtml=function(html){RE.editor.innerHTML=html;};"
            + "RE.setPlaceholder=function(text){RE.editor.setAttribute('placeholder',text);};"
            + "RE.setFontSize=function(px){RE.editor.style.fontSize=px+'px';};"
            + "RE.focus=function(){RE.editor.focus();if(RE.range){var s=window.getSelection();"
            + "s.removeAllRanges();s.addRange(RE.range);}};"
            + "RE.exec=function(cmd,value){RE.focus();document.execCommand(cmd,false,value);"
            + "RE.saveRange();RE.changed();};"
            + "RE.insertLink=function(href,title){var a=document.createElement('a');"
            + "a.setAttribute('href',href);a.textContent=title;RE.exec('insertHTML',a.outerHTML);};"
            + "RE.insertImage=function(url,alt){var img=document.createElement('img');"
            + "img.setAttribute('src',url);img.setAttribute('alt',alt);RE.exec('insertHTML',img.outerHTML);};"
            + "</script></body></html>";

    /**
     * The editor's HTML: set by setHtml, then replaced by each report from the page. Reports come
     * in on the WebView's bridge thread.
     */
    private volatile String mContents = "";
    private boolean isReady;
    private final List<String> pending = new ArrayList<>();

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // Pictures are inserted by their local path until they are uploaded.
        getSettings().setAllowFileAccess(true);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                isReady = true;
                for (String js : pending) {
                    evaluateJavascript(js, null);
                }
                pending.clear();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A tap on an inserted link must not leave the editor page.
                return true;
            }
        });
        loadDataWithBaseURL("file:///android_asset/", EDITOR_PAGE, "text/html", "utf-8", null);
    }

    /** Receives the page's HTML after each change. */
    private class Bridge {
        @JavascriptInterface
        public void onTextChange(String html) {
            mContents = html;
        }
    }

    private void exec(String js) {
        if (isReady) {
            evaluateJavascript(js, null);
        } else {
            pending.add(js);
        }
    }

    /** A JavaScript string literal holding text. */
    private static String quote(String text) {
        return new Gson().toJson(text == null ? "" : text);
    }

    public void setHtml(String contents) {
        mContents = contents == null ? "" : contents;
        exec("RE.setHtml(" + quote(mContents) + ");");
    }

    public String getHtml() {
        return mContents;
    }

    /** Text shown in grey while the editor is empty. */
    public void setPlaceholder(String placeholder) {
        exec("RE.setPlaceholder(" + quote(placeholder) + ");");
    }

    /** Base text size of the whole editor, in CSS pixels. */
    public void setEditorFontSize(int px) {
        exec("RE.setFontSize(" + px + ");");
    }

    public void focusEditor() {
        requestFocus();
        exec("RE.focus();");
    }

    public void undo() {
        exec("RE.exec('undo');");
    }

    public void redo() {
        exec("RE.exec('redo');");
    }

    public void setBold() {
        exec("RE.exec('bold');");
    }

    public void setItalic() {
        exec("RE.exec('italic');");
    }

    /** Colour of the text typed from the caret on (or of the selection). */
    public void setTextColor(int color) {
        String hex = String.format("#%06X", 0xFFFFFF & color);
        exec("RE.exec('foreColor', " + quote(hex) + ");");
    }

    /** HTML font size 1 to 7 (3 is normal) of the text typed from the caret on. */
    public void setFontSize(int size) {
        exec("RE.exec('fontSize', " + quote(String.valueOf(size)) + ");");
    }

    public void insertHr() {
        exec("RE.exec('insertHorizontalRule');");
    }

    public void insertLink(String href, String title) {
        exec("RE.insertLink(" + quote(href) + ", " + quote(title) + ");");
    }

    /** Inserts a picture with url as its src, exactly as given. */
    public void insertImage(String url, String alt) {
        exec("RE.insertImage(" + quote(url) + ", " + quote(alt) + ");");
    }
}
