/*
 * Robolectric tests for the ad SDK's handler dispatch, template lookup and key-value store
 * builder. AdItem instances are built by hand with a video flag and slot types. The handler tests
 * pin down that resolveType and createHandler can disagree on the same ad. Before building, the
 * store tests register a KvStoreFactory in ServiceLocator and seed CachedKvStores, both of which
 * are static.
 */
package com.example.heartofindustry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adsdk.activity.TTBaseVideoActivity;
import com.adsdk.model.AdItem;
import com.dralafen.ContextHolder;
import com.dralafen.KvCache;
import com.lorradex.ads.AdHandlerFactory;
import com.lorradex.ads.FeedAdHandler;
import com.lorradex.ads.RewardAdHandler;
import com.lorradex.ads.SplashAdHandler;
import com.lorradex.ads.VideoAdHandler;
import com.lorradex.kvfactory.KvStoreFactory;
import com.lorradex.kvstore.KvStore;
import com.lorradex.services.ServiceLocator;
import com.lorradex.storecache.CachedKvStores;
import com.lorradex.template.AdTemplates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad SDK's handler dispatch, native-ad templates and key-value store builder. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkDispatchTest {

    /**
     * Varargs let ad(false) produce an item with an empty slot-type array, the case that matches
     * no handler.
     */
    private static AdItem ad(boolean video, int... slotTypes) {
        AdItem ad = new AdItem();
        ad.video = video;
        ad.slotTypes = slotTypes;
        return ad;
    }

    @Test
    public void theFirstAcceptingHandlerGivesTheTypeAndTheHandler() {
        TTBaseVideoActivity activity = Robolectric.buildActivity(TTBaseVideoActivity.class).get();
        AdItem feed = ad(false, FeedAdHandler.TYPE);
        assertEquals(FeedAdHandler.TYPE, AdHandlerFactory.resolveType(feed));
        assertTrue(AdHandlerFactory.createHandler(activity, feed) instanceof FeedAdHandler);
        assertSame(feed, AdHandlerFactory.createHandler(activity, feed).ad);

        AdItem none = ad(false);
        // When no type is accepted, resolveType gives -1 and createHandler gives null rather than
        // throwing.
        assertEquals(-1, AdHandlerFactory.resolveType(none));
        assertNull(AdHandlerFactory.createHandler(activity, none));
    }

    @Test
    public void anAdSeveralHandlersAcceptGoesByEachListsOrder() {
        TTBaseVideoActivity activity = Robolectric.buildActivity(TTBaseVideoActivity.class).get();
        AdItem both = ad(false, SplashAdHandler.TYPE, RewardAdHandler.TYPE);
        // With both Splash and Reward types, resolveType answers Reward while createHandler builds
        // a SplashAdHandler, so the two walk their handlers in different orders.
        assertEquals(RewardAdHandler.TYPE, AdHandlerFactory.resolveType(both));
        assertTrue(AdHandlerFactory.createHandler(activity, both) instanceof SplashAdHandler);

        AdItem video = ad(true, RewardAdHandler.TYPE);
        // A video ad of the Reward type gets a VideoAdHandler when an activity is given and a
        // RewardAdHandler when the activity is null.
        assertTrue(AdHandlerFactory.createHandler(activity, video) instanceof VideoAdHandler);
        assertEquals(RewardAdHandler.TYPE, AdHandlerFactory.resolveType(video));
        assertTrue(AdHandlerFactory.createHandler(null, video) instanceof RewardAdHandler);
    }

    @Test
    public void eachTemplateTypeGetsItsLayoutAndOthersTheDefault() {
        AdTemplates templates = new AdTemplates();
        // Types 3, 5 and 16 all map to the first full-screen template, with a null item and index
        // 0.
        for (int type : new int[] {3, 5, 16}) {
            assertSame(AdTemplates.fullScreenTemplates[0], templates.provideTemplate(null, 0, type));
        }
        assertSame(AdTemplates.rowTemplates[1], templates.provideTemplate(new AdItem(), 1, 4));
        assertSame(AdTemplates.cardTemplates[0], templates.provideTemplate(null, 0, 15));
        assertSame(AdTemplates.rowTemplates[2], templates.provideTemplate(null, 0, 6));
        // Without this check, the type-6 assertion could pass even if type 6 returned the type-4
        // template.
        assertNotSame(AdTemplates.rowTemplates[1], AdTemplates.rowTemplates[2]);
    }

    @Test
    public void storeType2TakesTheCachedStoreOrFallsBackToTheFactory() {
        KvStoreFactory factory = new KvStoreFactory();
        ServiceLocator.register("kv_store_factory", factory);
        KvStore cached = new KvStore("cached");
        CachedKvStores.put("cached", cached);

        KvCache.Builder hit = new KvCache.Builder().setStoreType(2).setKey("cached")
                .setContext(Robolectric.buildActivity(TTBaseVideoActivity.class).setup().get());
        // A store-type-2 build with a cached key returns that exact instance and sets hitCache. It
        // also stores the application context, not the activity, in ContextHolder.
        assertSame(cached, hit.build());
        assertTrue(hit.hitCache);
        assertSame(RuntimeEnvironment.getApplication(), ContextHolder.context);

        KvCache.Builder miss = new KvCache.Builder().setStoreType(2).setKey("fresh");
        // The assertSame also shows that the factory returns the same store for repeated calls
        // with one key.
        assertSame(factory.get("fresh"), miss.build());
        assertFalse(miss.hitCache);
    }

    @Test
    public void otherStoreTypesGoStraightToTheFactoryOrMemory() {
        KvStoreFactory factory = new KvStoreFactory();
        ServiceLocator.register("kv_store_factory", factory);
        CachedKvStores.put("shared", new KvStore("shared"));

        KvCache.Builder builder = new KvCache.Builder().setKey("shared").setFlags(1);
        // Without store type 2, the cached shared entry is ignored and the factory's store is
        // returned.
        assertSame(factory.get("shared"), builder.build());
        assertFalse(builder.hitCache);
        builder.hitCache = true;
        // The builder is reused with its key. The in-memory store carries that key but is a new
        // object, and this build leaves the manually set hitCache at true.
        KvStore memory = builder.setStoreType(1).setInMemory(true).build();
        assertEquals("shared", memory.key);
        assertNotSame(factory.get("shared"), memory);
        assertTrue(builder.hitCache);
    }
}
