/*
 * Checks the app's two local stores. CacheStore keeps one response for each request path and
 * parameter string, and a later save replaces the earlier one. The GreenDAO Html5ModuleDao,
 * reached through DbManager once Component is initialised, keeps one row per module across an
 * update.
 */
package com.app.jianguyu.jiangxidangjian.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.app.jianguyu.jiangxidangjian.bean.home.Html5Module;
import com.evverio.component.base.Component;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest {

    @Test
    public void theLastResultOfARequestIsKept() {
        Context context = RuntimeEnvironment.getApplication();
        // The same path and parameters are saved twice, and only the second response is expected
        // back.
        CacheStore.create(context).saveCache("news/list", "{\"siteId\":1}", "[\"a\"]");
        CacheStore.create(context).saveCache("news/list", "{\"siteId\":1}", "[\"b\",\"c\"]");

        // A TypeToken carries the generic list type so the cached JSON is read back as a list of
        // strings.
        List<String> cached = CacheStore.getFromCache(context, "news/list", "{\"siteId\":1}", new TypeToken<List<String>>() {}.getType());
        assertEquals(Arrays.asList("b", "c"), cached);
        // The parameters are part of the key: siteId 2 was never saved, so nothing is found.
        assertNull(CacheStore.getFromCache(context, "news/list", "{\"siteId\":2}", String.class));
    }

    @Test
    public void h5ModulesAreFoundByName() {
        // DbManager is used only after Component is initialised, as in the application.
        Component.init(RuntimeEnvironment.getApplication(), "full_version", "formal", false, "dangjian");
        Html5ModuleDao dao = DbManager.getInstance().getHtml5ModuleDao();
        dao.insert(new Gson().fromJson("{module:'exam',version:1,fileName:'exam.zip'}", Html5Module.class));
        // The row is read back so the update below works on the stored entity.
        Html5Module module = dao.queryBuilder().where(Html5ModuleDao.Properties.module.eq("exam")).build().list().get(0);
        module.setFileName("exam2.zip");
        dao.update(module);

        List<Html5Module> found = dao.queryBuilder().where(Html5ModuleDao.Properties.module.eq("exam")).build().list();
        // The update changed the existing row and added none, and the fields it did not touch,
        // such as version, keep their values.
        assertEquals(1, found.size());
        assertEquals("exam2.zip", found.get(0).getFileName());
        assertEquals(1, found.get(0).getVersion());
    }
}
