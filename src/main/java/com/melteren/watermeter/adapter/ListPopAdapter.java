package com.melteren.watermeter.adapter;

import com.chad.library.b.a.c_2;
import com.chad.library.b.a.e_2;
import com.melteren.watermeter.R;

import java.util.List;

/**
 * Plain text popup list in which each string fills tvContent.
 */
public class ListPopAdapter extends c_2<String, e_2> {
    public ListPopAdapter(List<String> data) {
        super( R.layout.item_pop_list_item, data);
    }

    @Override
    protected void a(e_2 helper, String item) {
        helper.a(R.id.tvContent, item);
    }
}
