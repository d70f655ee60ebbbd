/*
 * Shows city names matching the text typed in a search box and posts the tapped name on the
 * default EventBus as a TitleHolder. As a TextWatcher, the fragment starts an asynchronous
 * city-level AMap district search in afterTextChanged. onDistrictSearched then refills the shared
 * cities list that backs the ListView's adapter. Blank input clears the list without searching.
 */
package com.app.jianguyu.jiangxidangjian.ui.other;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.app.jianguyu.jiangxidangjian.event.TitleHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * City page of the site picker: the typed text is searched as a city name, a picked city is
 * posted as a TitleHolder.
 */
public class SearchCityFragment extends Fragment implements TextWatcher, DistrictSearch.OnDistrictSearchListener {

    /**
     * The adapter wraps this list, so it is changed in place; replacing the object would leave the
     * adapter showing old rows.
     */
    private final List<String> cities = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, cities);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> EventBus.getDefault().post(new TitleHolder(cities.get(position))));
        return listView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        // Whitespace-only text such as "  " trims to empty and clears the results; a fragment with
        // no context also clears the results instead of searching.
        if (TextUtils.isEmpty(keyword) || getContext() == null) {
            cities.clear();
            // adapter is null until onCreateView runs, so text changes before then only clear the
            // list.
            if (adapter != null) adapter.notifyDataSetChanged();
            return;
        }
        DistrictSearchQuery query = new DistrictSearchQuery();
        query.setKeywords(keyword);
        query.setKeywordsLevel(DistrictSearchQuery.KEYWORDS_CITY);
        // A new search object is built for each edit, and each one reports to onDistrictSearched.
        DistrictSearch search = new DistrictSearch(getContext());
        search.setQuery(query);
        search.setOnDistrictSearchListener(this);
        search.searchDistrictAsyn();
    }

    @Override
    public void onDistrictSearched(DistrictResult result) {
        // The list is cleared even when the search failed, so an error shows no cities instead of
        // the previous results.
        cities.clear();
        // Districts are read only when the reported error code equals the success code; a null
        // result or exception object leaves the list empty.
        if (result != null && result.getAMapException() != null
                && result.getAMapException().getErrorCode() == AMapException.CODE_AMAP_SUCCESS) {
            for (DistrictItem item : result.getDistrict()) {
                cities.add(item.getName());
            }
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
