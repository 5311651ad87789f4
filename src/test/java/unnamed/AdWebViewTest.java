package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdWebViewTest {
    final Context context = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // Clearing the singleton's values keeps the logging switch turned off in
        // gmsgEventsAreLoggedWhileTheLoggerIsEnabled from leaking into later tests.
        SettingsProvider.getInstance().values.clear();
    }

    @Test
    public void pagesLoadOnTheMainThreadAndTalkThroughMessages() throws Exception {
        AdWebView ad = new AdWebView(context, new AdConfig(), null, new AdHistory());
        // webViewOf exposes the wrapped holder, and its view is cast to WebView so Robolectric's
        // shadow can report the last loaded URL, data and evaluated script.
        WebView webView = (WebView) AdWebView.webViewOf(ad).getView();
        ShadowWebView shadow = shadowOf(webView);

        ad.loadUrl("https://ads.test/a");
        assertEquals("https://ads.test/a", shadow.getLastLoadedUrl());
        ad.openUrl("https://ads.test/b");
        assertEquals("https://ads.test/b", shadow.getLastLoadedUrl());
        ad.loadHtml("<p>face</p>");
        assertEquals("<p>face</p>", shadow.getLastLoadDataWithBaseURL().data);
        ad.loadScript("https://ads.test/s.js");
        assertTrue(shadow.getLastLoadDataWithBaseURL().data.contains("<script src=\"https://ads.test/s.js\">"));
        // A load started off the main thread is posted rather than run: right after join the
        // WebView still shows URL b, and only idling the main looper runs the load for c.
        Thread other = new Thread(() -> ad.loadUrl("https://ads.test/c"));
        other.start();
        other.join();
        assertEquals("https://ads.test/b", shadow.getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://ads.test/c", shadow.getLastLoadedUrl());

        List<Map<String, String>> messages = new ArrayList<>();
        MessageHandler<ScriptContext> handler = (page, values) -> messages.add(values);
        ad.registerHandler("face", handler);
        WebViewClientBridge bridge = AdWebView.webViewOf(ad).getClientBridge();
        assertTrue(bridge.shouldOverrideUrlLoading(webView, "gmsg://face?id=7&mode=1"));
        Map<String, String> expected = new HashMap<>();
        expected.put("id", "7");
        expected.put("mode", "1");
        assertEquals(Collections.singletonList(expected), messages);
        ad.unregisterHandler("face", handler);
        // After unregistering, the same kind of URL reaches no handler, so the list keeps its
        // single entry.
        bridge.shouldOverrideUrlLoading(webView, "gmsg://face?id=8");
        assertEquals(1, messages.size());
        // Ordinary https links are not overridden, so the WebView loads them itself.
        assertFalse(bridge.shouldOverrideUrlLoading(webView, "https://ads.test/d"));

        List<String> ready = new ArrayList<>();
        ad.setReadyListener(ready::add);
        // The ready listener receives the URL passed to onPageFinished.
        bridge.onPageFinished(webView, "https://ads.test/c");
        assertEquals(Collections.singletonList("https://ads.test/c"), ready);

        ad.sendMessage("greet", "{\"a\":1}");
        // The payload string is inserted as raw JavaScript, not quoted, and the call is guarded so
        // a page without window.receiveMessage does not throw.
        assertEquals("if (window.receiveMessage) { window.receiveMessage(\"greet\", {\"a\":1}); }",
                shadow.getLastEvaluatedJavascript());
        // A map is serialized to a JSON object whose values stay strings.
        ad.sendMessage("map", Collections.singletonMap("b", "2"));
        assertTrue(shadow.getLastEvaluatedJavascript().contains("(\"map\", {\"b\":\"2\"})"));
        // sendEvent targets window.receiveEvent, while sendMessage and sendJson target
        // window.receiveMessage.
        ad.sendEvent("shown", new JSONObject().put("c", 3));
        assertTrue(shadow.getLastEvaluatedJavascript().contains("window.receiveEvent(\"shown\", {\"c\":3})"));
        ad.sendJson("json", new JSONObject().put("d", 4));
        assertTrue(shadow.getLastEvaluatedJavascript().contains("window.receiveMessage(\"json\", {\"d\":4})"));

        assertFalse(ad.isDestroyed());
        ad.destroy();
        assertTrue(ad.isDestroyed());
        assertTrue(shadow.wasDestroyCalled());
    }

    /**
     * Builds the value map the gmsg event handler reads, with eventId set to "e-" plus the name,
     * so a log line can be checked as "name (e-name)".
     */
    Map<String, String> event(String name) {
        Map<String, String> values = new HashMap<>();
        values.put("eventName", name);
        values.put("eventId", "e-" + name);
        return values;
    }

    @Test
    public void gmsgEventsAreLoggedWhileTheLoggerIsEnabled() {
        ShadowLog.clear();
        GmsgEventHandler handler = new GmsgEventHandler(context);
        // Three names log a "name (id)" line each, while "_zz" logs the unsupported-eventName
        // message instead; the page argument is null here.
        for (String name : new String[]{"_ac", "_ai", "_aa", "_zz"}) handler.onGmsg(null, event(name));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(AdLog.TAG);
        assertEquals(4, logs.size());
        assertTrue(logs.get(0).msg.contains("_ac (e-_ac)"));
        assertTrue(logs.get(1).msg.contains("_ai (e-_ai)"));
        assertTrue(logs.get(2).msg.contains("_aa (e-_aa)"));
        assertEquals("logScionEvent gmsg contained unsupported eventName", logs.get(3).msg);

        // With the setting turned off, the next event adds no log line, so the count stays at
        // four.
        SettingsProvider.getInstance().set(AdConfigKeys.EVENT_LOGGING_ENABLED, false);
        handler.onGmsg(null, event("_ac"));
        assertEquals(4, ShadowLog.getLogsForTag(AdLog.TAG).size());
    }

    @Test
    public void requestConfigsAreBuiltAndRebuiltWithoutTheCallback() {
        Bundle extras = new Bundle();
        ConfigCallback callback = new ConfigCallback() {};
        RequestSignals signals = new RequestSignals("r-1");
        RequestConfig config = new RequestConfig.Builder().setContext(context).setSignals(signals)
                .setExtras(extras).setCallback(callback).build();
        assertSame(callback, config.getCallback());
        // toBuilder carries signals and extras over as the same instances but drops the callback,
        // so the rebuilt config has none.
        RequestConfig rebuilt = config.toBuilder().build();
        assertSame(signals, rebuilt.getSignals());
        assertSame(extras, rebuilt.getExtras());
        assertNull(rebuilt.getCallback());

        Context caller = new ContextWrapper(context);
        // Without a name, resolveContext returns the config's own context; once a name is set, it
        // returns the caller's context instead.
        assertSame(context, config.resolveContext(caller));
        assertSame(caller, config.toBuilder().setName("named").build().resolveContext(caller));
    }

    @Test
    public void theConfigurerChangesOnlyItsFields() {
        EventMessage.Builder builder = new EventMessage.Builder().setTimestampMillis(42)
                .setRequestInfo(new RequestInfo.Builder().setRequestId("r-1"))
                .setAttributeInfo(new AttributeInfo.Builder().setName("old").setSource("app"));
        AttributeValues attributes = new AttributeValues(Collections.singletonMap("size", "large"));
        // edit writes the kind, attribute name, attributes and label; the request id, attribute
        // source and timestamp already on the builder survive, as the asserts show.
        new RequestConfigurer(RequestInfo.Kind.REWARDED, "faces", attributes, "label-1").edit(builder);
        EventMessage message = builder.build();
        assertEquals(RequestInfo.Kind.REWARDED, message.requestInfo.kind);
        assertEquals("r-1", message.requestInfo.requestId);
        assertEquals("faces", message.attributeInfo.name);
        assertSame(attributes, message.attributeInfo.attributes);
        assertEquals("app", message.attributeInfo.source);
        assertEquals("label-1", message.label);
        assertEquals(42, message.timestampMillis);
    }
}
