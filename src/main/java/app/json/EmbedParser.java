/*
 * Pulls Flash embed data out of page HTML or script text. parseFlashVars gets a flashvars string
 * through findVarValue, which tries a quoted name/value pair in script and then a <param> tag,
 * falls back to a flashvars= attribute, and turns the result into a map with parseQueryParams.
 * findEmbedSource returns the source from a SWFObject call, an <embed> src or an <object> data
 * attribute. The finders report absence with a bare Exception, which callers in the class catch so
 * they can try the next strategy.
 */
package app.json;

import Fe.i_2;
import Fe.k_2;
import Fe.m_2;
import Fe.o_2;

import app.util.MatchGroupsKt;
import app.util.RegexExtensionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.p_2;

public final class EmbedParser {
    private static final k_2 flashVarsPattern;
    private static final k_2 embedPattern;
    private static final k_2 objectPattern;
    private static final k_2 swfObjectPattern;
    private static final k_2 valuePattern;
    public static final EmbedParser instance;

    public final Map parseFlashVars(String url) {
        String flashVarsString = null;
        try {
            // Any Exception from the finders means nothing was found here, which leaves null for
            // the attribute fallback.
            flashVarsString = instance.findVarValue("flashvars", url);
        } catch (Exception e) {
        }

        if (flashVarsString == null) {
            flashVarsString = MatchGroupsKt.getGroupValueOrNull(k_2.c(flashVarsPattern,
                    url, 0, 2, null), 1);
        }

        // Reached only when all three lookups found nothing.
        if (flashVarsString == null) {
            throw new IllegalArgumentException("Required value was null.");
        } else {
            return this.parseQueryParams(flashVarsString);
        }
    }

    public final String findParamValueInScript(String param, String html)
            throws Exception {
        // param goes into the pattern unescaped, so any regex metacharacters in it take effect.
        // For param "file", the text 'file', 'movie.swf' yields movie.swf.
        String pattern = String.format("['|\"]%s['|\"],\\s*['|\"](.+?)['|\"]",
                Arrays.copyOf(new Object[]{param}, 1));
        String value = MatchGroupsKt.getGroupValueOrNull(k_2.c(new k_2(pattern),
                html, 0, 2, null), 1);
        if (value == null) {
            throw new Exception();
        } else {
            return value;
        }
    }

    public final String findVarValue(String param, String html) throws Exception {
        String value = null;

        try {
            value = instance.findParamValueInScript(param, html);
        } catch (Exception e) {
        }

        return value != null ? value : this.findParamValueInHtml(param, html);
    }

    public final String findParamValueInHtml(String param, String html)
            throws Exception {
        // Group 1 captures the tag's attributes, and valuePattern then takes the value='...' text
        // from them.
        String pattern = String.format("<param\\s([^>]*name=['|\"]%s['|\"].*)>", Arrays.copyOf(new Object[]{param}, 1));
        k_2 paramRegex = new k_2(pattern);
        String value = null;
        String attributes = MatchGroupsKt.getGroupValueOrNull(k_2.c(paramRegex, html, 0, 2, null), 1);
        if (attributes != null) {
            i_2 valueMatch = k_2.c(valuePattern, attributes, 0, 2, null);
            if (valueMatch != null) {
                value = RegexExtensionsKt.getGroupValue(valueMatch, 1);
            }
        }

        if (value == null) {
            throw new Exception();
        }
        return value;
    }

    public final String findEmbedSource(String html) throws Exception {
        // The patterns are passed in the order SWFObject, embed, object. embedPattern is the only
        // one built with m_2.DOT_MATCHES_ALL, so an <embed> tag may span lines.
        String source = MatchGroupsKt.getGroupValueOrNull(RegexExtensionsKt.findMatch((Collection) p_2.n(new k_2[]{swfObjectPattern, embedPattern, objectPattern}), html), 1);
        if (source == null) {
            throw new Exception();
        } else {
            return source;
        }
    }

    public final Map parseQueryParams(String query) {
        Map paramsMap = new LinkedHashMap<>();
        // Splits on both & and ;, so "a=1;b=2" and "a=1&b=2" give the same pairs.
        Iterable parts = (Iterable) new k_2("[&;]").i(query, 0);
        ArrayList pairs = new ArrayList<>(p_2.v(parts, 10));

        for (String part : (Iterable<String>) parts) {
            pairs.add(o_2.F0(part, new String[]{"="}, false, 2, 2, null));
        }

        ArrayList newPairs = new ArrayList<>();
        Iterator iterator = pairs.iterator();

        while (iterator.hasNext()) {
            Object pair = iterator.next();
            // paramsMap is still empty at this point, so every pair is kept. The put loop then
            // lets a later duplicate key overwrite an earlier one: "a=1&b=2&a=3" gives {a=3, b=2},
            // with a keeping its first position.
            if (!paramsMap.containsKey(((List) pair).get(0))) {
                newPairs.add(pair);
            }
        }

        for (List pair : (ArrayList<List>) newPairs) {
            paramsMap.put(pair.get(0), pair.get(1));
        }

        return paramsMap;
    }

    private EmbedParser() {
    }

    static {
        instance = new EmbedParser();
        flashVarsPattern = new k_2("flashvars=['|\"](.+?)['|\"]");
        embedPattern = new k_2("<embed.+?src=['|\"](.+?)['|\"]", m_2.DOT_MATCHES_ALL);
        objectPattern = new k_2("<object.+?data=['|\"](.+?)['|\"]");
        swfObjectPattern = new k_2("SWFObject\\(['|\"](.+?)['|\"]");
        valuePattern = new k_2("value=['|\"](.+?)['|\"]");
    }
}
