/*
 * Adapter that shows entries of the shared Global.BLOG_POST list as cards, each with an image, a
 * title and content rendered from HTML. It reads the global list on every call, so appending to
 * that list or replacing it, followed by notifyDataSetChanged, is enough to refresh the rows.
 */
package com.solvenia.sourcecadapp.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvenia.sourcecadapp.R;
import com.solvenia.sourcecadapp.Utility.Global;
import com.squareup.picasso.Picasso;

public class PostListAdapter extends BaseAdapter {

    Context context;
    public PostListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return Global.BLOG_POST.size();
    }
    @Override
    public Object getItem(int position) {
        return Global.BLOG_POST.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Post ids arrive as strings, and parseLong throws NumberFormatException for one that is
        // not numeric.
        return Long.parseLong(Global.BLOG_POST.get(position).getID());
    }
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new card is inflated on every call and convertView is ignored; the cast requires the
        // adapter's context to be an Activity.
        @SuppressLint({"ViewHolder", "InflateParams"}) View vi = ((Activity) context).getLayoutInflater().inflate(R.layout.post_listview_layout, null);
        ImageView bigimage = vi.findViewById(R.id.image_card_view);
        TextView  smalltext = vi.findViewById(R.id.title_card_view);
        TextView  bigtext = vi.findViewById(R.id.desc_card_view);
        // An empty image URL skips Picasso, so the image view stays as it was inflated.
        if(!Global.BLOG_POST.get(position).getImgurl().isEmpty()) {
            Picasso.with(context).load(Global.BLOG_POST.get(position).getImgurl()).into(bigimage);
        }
        smalltext.setText(Global.BLOG_POST.get(position).getPostTitle());
        bigtext.setText(Html.fromHtml(Global.BLOG_POST.get(position).getPostContent()));

        return vi;
    }
}
