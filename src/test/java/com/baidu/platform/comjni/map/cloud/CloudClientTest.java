/*
 * Checks one client's callbacks in order: the listener turns each into a line of kind, status and
 * error code, and the test compares the whole list at the end.
 */
package com.baidu.platform.comjni.map.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Without a key every request is refused (-4, false); a reply is parsed as the result of the last request's kind. */
@RunWith(RobolectricTestRunner.class)
public class CloudClientTest {

    private final List<String> got = new ArrayList<>();

    private final CloudListener listener = new CloudListener() {
        @Override
        public void onGetSearchResult(CloudSearchResult result, int error) {
            got.add("search " + result.status + " " + error);
        }

        @Override
        public void onGetDetailSearchResult(DetailSearchResult result, int error) {
            got.add("detail " + result.status + " " + error);
        }

        @Override
        public void onGetCloudRgcResult(CloudRgcResult result, int error) {
            got.add("rgc " + result.status + " " + error);
        }
    };

    @Test
    public void refusedWithoutKeyAndRepliesDispatchByKind() {
        a client = new a();
        client.a(listener);
        String url = "http://localhost/geosearch/v3/local?q=park";
        assertFalse(client.a(url));
        client.f("{\"status\":0}");
        assertFalse(client.b(url));
        client.f("{\"status\":2}");
        assertFalse(client.c(url));
        client.f("{\"status\":0}");
        client.f("not json");
        // An empty URL is refused as well, but, as the expected list shows, it reaches no
        // callback.
        assertFalse(client.a(""));
        // Eight calls give seven lines: each refused request adds its kind with status 0 and error
        // -4, each reply text then adds a line under that same kind (status 2 gives error 2,
        // unparsable text gives status 0 and error -1), and the empty URL adds none.
        assertEquals(List.of("search 0 -4", "search 0 0", "detail 0 -4", "detail 2 2", "rgc 0 -4", "rgc 0 0", "rgc 0 -1"), got);
    }
}
