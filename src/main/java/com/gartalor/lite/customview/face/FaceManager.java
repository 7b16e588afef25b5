/*
 * Lookup is by index into two parallel arrays of equal length, so a face must be added to both at
 * the same position. The shared instance holds no state.
 */
package com.gartalor.lite.customview.face;

import android.content.Context;
import android.text.SpannableString;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emoji the question box offers, and the text form they are sent in. Faces are sent as
 * "[name]" tags; parseFace turns known tags back into the emoji characters.
 */
public class FaceManager {

    static final String[] NAMES = {"微笑", "大笑", "害羞", "眨眼", "得意", "流泪", "惊讶", "生气", "疑问", "赞", "鼓掌", "加油", "握手", "爱心", "玫瑰", "OK"};
    static final String[] EMOJI = {"\uD83D\uDE42", "\uD83D\uDE04", "\uD83D\uDE0A", "\uD83D\uDE09", "\uD83D\uDE0E", "\uD83D\uDE22", "\uD83D\uDE2E", "\uD83D\uDE20", "\u2753", "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDCAA", "\uD83E\uDD1D", "\u2764\uFE0F", "\uD83C\uDF39", "\uD83D\uDC4C"};
    /**
     * Matches an opening bracket, one or more characters that are not brackets, and a closing
     * bracket; group 1 is the name.
     */
    private static final Pattern FACE = Pattern.compile("\\[([^\\[\\]]+)]");
    private static FaceManager instance;

    public static synchronized FaceManager getInstance() {
        if (instance == null) {
            instance = new FaceManager();
        }
        return instance;
    }

    public SpannableString parseFace(Context context, String text) {
        // A null text gives an empty result rather than failing.
        if (text == null) {
            return new SpannableString("");
        }
        StringBuffer out = new StringBuffer();
        Matcher m = FACE.matcher(text);
        while (m.find()) {
            String emoji = emojiOf(m.group(1));
            // Unknown names are put back unchanged, so "[abc]" stays as it is. quoteReplacement
            // keeps any $ or \ in the text from being read as group references.
            m.appendReplacement(out, Matcher.quoteReplacement(emoji != null ? emoji : m.group()));
        }
        m.appendTail(out);
        return new SpannableString(out.toString());
    }

    private String emojiOf(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return EMOJI[i];
            }
        }
        return null;
    }
}
