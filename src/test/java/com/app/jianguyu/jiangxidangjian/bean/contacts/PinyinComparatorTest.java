/*
 * Builds SortModel contacts whose sort letter is the uppercased first pinyin letter, or "#" when
 * that is not A–Z. It sorts them with PinyinComparator and checks the order, and separately checks
 * CharacterParser's pinyin output.
 */
package com.app.jianguyu.jiangxidangjian.bean.contacts;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Contacts sorted as the contact screens do: by the first pinyin letter, "#" at the end.
 */
public class PinyinComparatorTest {

    private static SortModel contact(String name) {
        SortModel model = new SortModel(name, name);
        // For example, "张三" gives "zhangsan", so "Z". Anything outside A–Z, such as a leading
        // digit, becomes "#".
        String first = CharacterParser.getInstance().getSelling(name).substring(0, 1).toUpperCase();
        model.sortLetters = first.matches("[A-Z]") ? first : "#";
        return model;
    }

    @Test
    public void sortsByPinyinWithOthersLast() {
        List<SortModel> list = new ArrayList<>(Arrays.asList(contact("张三"), contact("1号"), contact("李四"), contact("阿明")));
        Collections.sort(list, new PinyinComparator());
        List<String> names = new ArrayList<>();
        for (SortModel m : list) {
            names.add(m.getUser_name());
        }
        // Expected letters in order are A, L, Z, then "#".
        assertEquals(Arrays.asList("阿明", "李四", "张三", "1号"), names);
    }

    @Test
    public void pinyinHasNoTones() {
        assertEquals("zhangsan", CharacterParser.getInstance().getSelling("张三"));
    }
}
