/*
 * Looks up localized text rows by language code and text key through the TranslationEntry DAO from
 * DbManager. Entries are bulk-loaded with insertOrReplaceInTx, so reloading a language overwrites
 * rows that share a key.
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.dao.TranslationEntryDao;
import com.zallelin.jclife.model.TranslationEntry;
import com.zallelin.jclife.utils.DbManager;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class TranslationDaoManager {
    public static TranslationEntryDao getTranslationEntryDao(){
        return DbManager.getInstance().getDaoSession().getTranslationEntryDao();
    }

    public static void insertData(List<TranslationEntry> datas) {
        getTranslationEntryDao().insertOrReplaceInTx(datas);
    }

    /**
     * Returns the stored text for one language and key, or null when no entry matches; unique()
     * throws if the pair matches more than one row.
     */
    public static String getText(String lanCode,String textKey){
        QueryBuilder<TranslationEntry> queryBuilder = getTranslationEntryDao()
                .queryBuilder()
                .where(TranslationEntryDao.Properties.LangCode.eq(lanCode),TranslationEntryDao.Properties.TextKey.eq(textKey));
        TranslationEntry translationEntry = queryBuilder
                .unique();
        if(translationEntry == null){
            return null;
        }
        return queryBuilder
                .unique().getTextValue();
    }

    public static List<TranslationEntry> getText(String lanCode){
        List<TranslationEntry> translationEntryList = null;
        // An empty language code yields null, not an empty list, so callers must check for null.
        if(TextUtils.isEmpty(lanCode)){
            return translationEntryList;
        }
        return getTranslationEntryDao()
                .queryBuilder()
                .where(TranslationEntryDao.Properties.LangCode.eq(lanCode))
                .list();
    }
}
