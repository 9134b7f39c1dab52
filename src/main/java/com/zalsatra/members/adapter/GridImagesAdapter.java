/*
 * Shows picked media as thumbnails in a RecyclerView and uploads each one to the uploadOrderImage
 * endpoint. Binding a picture row is what starts its upload, so upload state lives on the
 * LocalMedia items and in the failed and uploading lists rather than in the views. When a request
 * ends, the item's flags and lists change, and rebind finds its current row to draw the outcome.
 * The delete button removes items and brings back the add tile once there is room.
 */
package com.zalsatra.members.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiTPSC;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.tools.DataUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Grid of images to upload, capped at selectMax, with a trailing add tile. Each picture uploads
 * itself and reuses LocalMedia flags: isChecked marks a finished upload, and isCut is also set
 * when an upload fails. As isCut() reads true only for a cropped picture, the failed items are
 * also kept in failed.
 */
public class GridImagesAdapter extends RecyclerView.Adapter<GridImagesAdapter.ViewHolder> {
    /**
     * TYPE_CAMERA is the add tile and TYPE_PICTURE a media item; both use the same layout.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    protected OnItemClickListener mItemClickListener;
    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    // Items whose last upload failed; they wait for a tap to upload again.
    private List<LocalMedia> failed = new ArrayList<>();
    // Items whose upload is under way, so that a rebind does not send them again.
    private List<LocalMedia> uploading = new ArrayList<>();
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private Context context;

    public GridImagesAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // Keeps the caller's list itself, so deletions made here change that list too.
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // With 3 items and selectMax 9 this gives 4 rows, the fourth being the add tile; 9 items
        // give 9 rows and no tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // One layout serves both types; onBindViewHolder hides the progress bar, delete button and
        // state text for the add tile.
        view = mInflater.inflate(R.layout.item_filter_images, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    private boolean isShowAddItem(int position) {
        // The add tile is the row just past the last item; when the list is full no row reaches
        // that index, so the tile never shows.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // 未达到上限时，最后一项显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.mipmap.icon_sctp);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            // Hidden here because a recycled picture row would leave them visible.
            viewHolder.progressbar.setVisibility(View.GONE);
            viewHolder.ll_del.setVisibility(View.GONE);
            viewHolder.tv_state.setVisibility(View.GONE);
        } else {
            viewHolder.tv_state.setVisibility(View.VISIBLE);
            viewHolder.progressbar.setVisibility(View.VISIBLE);
            viewHolder.ll_del.setVisibility(View.VISIBLE);
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time rather than captured at bind, since earlier deletions shift
                    // the rows.
                    int index = viewHolder.getAdapterPosition();
                    // 这里有时会返回-1造成数据下标越界
                    if (index != RecyclerView.NO_POSITION) {
                        list.remove(index);
                        notifyItemRemoved(index);
                        // A list that was full gets its add tile back at the end.
                        if (list.size() == selectMax - 1) {
                            notifyItemInserted(list.size());
                        }
                        // Rows from the removed index on are rebound so their positions and
                        // contents match the shortened list.
                        notifyItemRangeChanged(index, list.size());
                    }
                }
            });
            LocalMedia media = list.get(position);
            int mimeType = PictureMimeType.getMimeType(media.getMimeType());
            String path = "";
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            Logger.d(path);
            // Audio has no image to decode, so a fixed drawable stands in; every other type loads
            // from the chosen path through Glide, cropped to fill the tile.
            if (mimeType == PictureMimeType.ofAudio()) {
                viewHolder.mImg.setImageResource(R.drawable.audio_placeholder);
            } else {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(viewHolder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(viewHolder.mImg);
            }
            //itemView 的点击事件
            if (mItemClickListener != null) {
                // The position is read at tap time, so it stays right after deletions.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
            // An item that is neither uploaded nor failed starts uploading as soon as it is bound,
            // from its compressed path, unless its upload is already under way. A failed item waits
            // for a tap and retries from getPath().
            if (!media.isChecked()) {
                // The progress bar stays visible from above, so an item still in flight shows as
                // uploading without a new request.
                if (uploading.contains(media)) {
                    viewHolder.tv_state.setText("上传中");
                } else if (failed.contains(media)) {
                    // 上传失败，点击重新上传
                    viewHolder.progressbar.setVisibility(View.GONE);
                    viewHolder.tv_state.setVisibility(View.VISIBLE);
                    viewHolder.tv_state.setText("点我重新上传");
                    viewHolder.tv_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getSCYHTX(media.getPath(), viewHolder.progressbar, viewHolder.tv_state, media);
                        }
                    });
                } else {
                    getSCYHTX(media.getCompressPath(), viewHolder.progressbar, viewHolder.tv_state, media);
                }

            } else {
                // Uploaded items only show success and are never sent again, even when rebound.
                viewHolder.progressbar.setVisibility(View.GONE);
                viewHolder.tv_state.setText("上传成功");
            }
        }
    }


    /**
     * Binds again the row that shows the item now, if it is still in the list, to show how its
     * upload ended.
     */
    private void rebind(LocalMedia media) {
        // indexOf returns -1 once the item was deleted while its request ran, and then nothing is
        // redrawn.
        int index = list.indexOf(media);
        if (index != -1) {
            notifyItemChanged(index);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Uploads one file as multipart form data along with the token and device, taking the row's
     * progress bar and state text at call time. It first moves the item from failed to uploading,
     * so any rebind during the request shows it as in progress.
     */
    public void getSCYHTX(String path, ProgressBar progressbar, TextView tv_state, LocalMedia media) {
        failed.remove(media);
        uploading.add(media);
        progressbar.setVisibility(View.VISIBLE);
        tv_state.setText("上传中");
        // The File is built from the directory DataUtils.getFileUri derives from path and the name
        // from DataUtils.getFileName, and that name is also sent as the upload name.
        File file = new File(DataUtils.getFileUri(path), DataUtils.getFileName(path));
        OkHttpUtils
                .post()
                .url(Cofig.url("uploadOrderImage"))

                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addFile("file", DataUtils.getFileName(path), file)

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Leaving uploading first lets the next bind choose between the failure
                        // and success branches.
                        uploading.remove(media);
                        // Marking the item as failed sends it down the tap-to-retry branch on its
                        // next bind, which its row gets at once.
                        media.setCut(true);
                        failed.add(media);
                        Logger.e(DataUtils.dataIsEmpty(e.getMessage()));
                        rebind(media);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        uploading.remove(media);
                        Logger.d(response);
                        ApiTPSC apiZCJB = JSON.parseObject(response, ApiTPSC.class);
                        if (apiZCJB.isSuccess()) {
                            // These views were captured when the upload began and may by now show
                            // another item, which is why rebind below redraws the item's current
                            // row.
                            progressbar.setVisibility(View.GONE);
                            Logger.d(apiZCJB.getData());
                            // The item's path is replaced by the returned data, so after success
                            // getPath() holds the server's value rather than the local file.
                            media.setPath(apiZCJB.getData());
                            media.setChecked(true);
                            tv_state.setText("上传成功");
                        } else {
                            // A rejected upload is handled like a network error, becoming a failed
                            // item that waits for a tap.
                            media.setCut(true);
                            failed.add(media);
                            tv_state.setText("上传失败");
                        }
                        rebind(media);

                    }
                });
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Holds the four views of item_filter_images that binding switches between the add tile and a
     * picture.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView tv_state;
        LinearLayout ll_del;
        ProgressBar progressbar;

        public ViewHolder(View view) {
            super(view);
            progressbar = view.findViewById(R.id.progressbar);
            mImg = view.findViewById(R.id.fiv);
            tv_state = view.findViewById(R.id.tv_state);
            ll_del = view.findViewById(R.id.ll_del);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
