/*
 * Opens the PictureSelector library's gallery, camera or preview screen through static helpers,
 * each building one call chain from PictureSelector.create(...). Every gallery and camera helper
 * ends with request code 188, so the screen that handles the result has to recognise that one code
 * for all of them. The gallery helpers share the same options: multi-select, paging, Glide loading
 * and the app's sandbox file engine. They differ in media type, selection limit and where the
 * preselected list comes from, and the avatar helpers add a crop engine. getImageLog does not
 * launch anything; it only writes out what a returned list contains.
 */
package com.lc.solontechnologiesapp.image;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.lc.solontechnologiesapp.utils.UtilsLog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.util.List;

/**
 * PictureSelector 图片选择工具类
 */
public class PictureSelectorUtils {

    /**
     * 打开预览
     *
     * @param context
     * @param position
     */
    public static void openPreview(Context context, GridImageAdapter adapter, int position) {
        // Opens the library's preview screen on adapter.getData(), so position has to be a valid
        // index into that list. Preview events go to a MyExternalPreviewEventListener built on the
        // same adapter. No request code is given, so nothing comes back under 188 from this call.
        PictureSelector.create(context)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setExternalPreviewEventListener(new MyExternalPreviewEventListener(adapter))
                .startActivityPreview(position, true, adapter.getData());
    }


    /**
     * 打开图片选择器最基本使用
     *
     * @param context
     */
    public static void goToChooseImage(Context context, GridImageAdapter adapter, int maxSelect) {
        // Image-only multi-select whose preselected items are read from adapter.getData() at
        // launch, so pictures already in the grid open as checked. maxSelect goes straight to
        // setMaxSelectNum, and the mask dims further items once that many are checked.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())                      // 选择器勾选模式
                .setSelectorUIStyle(new PictureSelectorStyle())             // 选择器主题
                .setImageEngine(GlideEngine.createGlideEngine())            // 图片加载引擎
                .setSandboxFileEngine(new MeSandboxFileEngine())            // 沙盒文件引擎
                .isPageSyncAlbumCount(true)                                 // 选择器数量同步
                .setSelectionMode(2)                                        // 勾选模式（多选）
                .isDisplayTimeAxis(true)                                    // 时间轴
                .isPageStrategy(true)                                       // 分页加载
                .isOriginalControl(false)                                   // 原图选项
                .isDisplayCamera(true)                                      // 选择器的拍照
                .isFastSlidingSelect(true)                                  // 快速滑动
                .isPreviewFullScreenMode(true)                              // 全屏预览
                .isPreviewZoomEffect(true)                                  // 预览图效果
                .isMaxSelectEnabledMask(true)                               // 超出可选数量蒙板
                .setMaxSelectNum(maxSelect)                                 // 最大可选数量
                .setRecyclerAnimationMode(2)                                // 刷新动画
                .setSelectedData(adapter.getData())                         // 勾选集合
                .forResult(188);                                            // 返回码
    }

    /**
     * 打开图片选择器最基本使用 数据传集合
     *
     * @param context
     */
    public static void goToChooseImage2(Context context, List<LocalMedia> localMediaList, int maxSelect) {
        // Same options as goToChooseImage, but the preselected items come from a list the caller
        // passes in, so no GridImageAdapter is needed.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())                      // 选择器勾选模式
                .setSelectorUIStyle(new PictureSelectorStyle())             // 选择器主题
                .setImageEngine(GlideEngine.createGlideEngine())            // 图片加载引擎
                .setSandboxFileEngine(new MeSandboxFileEngine())            // 沙盒文件引擎
                .isPageSyncAlbumCount(true)                                 // 选择器数量同步
                .setSelectionMode(2)                                        // 勾选模式（多选）
                .isDisplayTimeAxis(true)                                    // 时间轴
                .isPageStrategy(true)                                       // 分页加载
                .isOriginalControl(false)                                   // 原图选项
                .isDisplayCamera(true)                                      // 选择器的拍照
                .isFastSlidingSelect(true)                                  // 快速滑动
                .isPreviewFullScreenMode(true)                              // 全屏预览
                .isPreviewZoomEffect(true)                                  // 预览图效果
                .isMaxSelectEnabledMask(true)                               // 超出可选数量蒙板
                .setMaxSelectNum(maxSelect)                                 // 最大可选数量
                .setRecyclerAnimationMode(2)                                // 刷新动画
                .setSelectedData(localMediaList)                            // 勾选集合
                .forResult(188);                                            // 返回码
    }

    /**
     * 打开图片选择器最基本使用 在fragment中使用
     *
     * @param fragment
     */
    public static void goToChooseImageInFragment(Fragment fragment, List<LocalMedia> localMediaList, int maxSelect) {
        // Same configuration as goToChooseImage2, but created from a Fragment rather than a
        // Context, so the request with code 188 is started from that fragment.
        PictureSelector.create(fragment)
                .openGallery(SelectMimeType.ofImage())                      // 选择器勾选模式
                .setSelectorUIStyle(new PictureSelectorStyle())             // 选择器主题
                .setImageEngine(GlideEngine.createGlideEngine())            // 图片加载引擎
                .setSandboxFileEngine(new MeSandboxFileEngine())            // 沙盒文件引擎
                .isPageSyncAlbumCount(true)                                 // 选择器数量同步
                .setSelectionMode(2)                                        // 勾选模式（多选）
                .isDisplayTimeAxis(true)                                    // 时间轴
                .isPageStrategy(true)                                       // 分页加载
                .isOriginalControl(false)                                   // 原图选项
                .isDisplayCamera(true)                                      // 选择器的拍照
                .isFastSlidingSelect(true)                                  // 快速滑动
                .isPreviewFullScreenMode(true)                              // 全屏预览
                .isPreviewZoomEffect(true)                                  // 预览图效果
                .isMaxSelectEnabledMask(true)                               // 超出可选数量蒙板
                .setMaxSelectNum(maxSelect)                                 // 最大可选数量
                .setRecyclerAnimationMode(2)                                // 刷新动画
                .setSelectedData(localMediaList)                            // 勾选集合
                .forResult(188);                                            // 返回码
    }


    /**
     * 打开图片、视频选择器
     *
     * @param context
     */
    public static void goToChooseImageAndVideo(Context context, List<LocalMedia> localMedias, int maxSelect) {
        // ofAll lists both images and videos, and isWithSelectVideoImage lets both kinds be
        // checked together. maxSelect caps the combined count and at least one item is required.
        // At most one checked item may be a video. Recording stops at 20 seconds, and gallery
        // videos longer than 20 seconds are filtered out.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofAll())                        // 选择器勾选模式
                .setSelectorUIStyle(new PictureSelectorStyle())             // 选择器主题
                .setImageEngine(GlideEngine.createGlideEngine())            // 图片加载引擎
                .setSandboxFileEngine(new MeSandboxFileEngine())            // 沙盒文件引擎
                .isPageSyncAlbumCount(true)                                 // 选择器数量同步
                .setSelectionMode(2)                                        // 勾选模式（多选）
                .isWithSelectVideoImage(true)                               // 图片视频混合选择
                .isDisplayTimeAxis(true)                                    // 时间轴
                .isPageStrategy(true)                                       // 分页加载
                .isOriginalControl(false)                                   // 原图选项
                .isDisplayCamera(true)                                      // 选择器的拍照
                .isFastSlidingSelect(true)                                  // 快速滑动
                .isPreviewFullScreenMode(true)                              // 全屏预览
                .isPreviewZoomEffect(true)                                  // 预览图效果
                .isMaxSelectEnabledMask(true)                               // 超出可选数量蒙板

                .setMaxSelectNum(maxSelect)                                 //图片加视频 最大可加数量
                .setMinSelectNum(1)                                         //图片加视频最小选择数量
                .setMaxVideoSelectNum(1)                                    //视频最大选择数
                .setRecordVideoMaxSecond(20)                                //录制视频最大时长
                .setFilterVideoMaxSecond(20)                                //过滤视频时长
                .setSelectLimitTipsListener(new OnSelectLimitTipsListener() {
                    // limitType, media and config are all ignored, so every kind of limit, such as
                    // the one-video cap, gets the same handling.
                    @Override
                    public boolean onSelectLimitTips(Context context, LocalMedia media, SelectorConfig config, int limitType) {
                        return false; //执行默认提示
                    }
                })//选中数量限制提示

                .setRecyclerAnimationMode(2)                                // 刷新动画
                .setSelectedData(localMedias)                               // 勾选集合
                .forResult(188);                                            // 返回码
    }

    /**
     * 指定选择某种资源，设置最大选择数
     *
     * @param context
     */
    public static void goToChooseMode(Context context, GridImageAdapter adapter, int chooseModel, int maxSelect) {
        // chooseModel is passed unchanged to openGallery, so it is expected to be a SelectMimeType
        // value such as SelectMimeType.ofImage() or SelectMimeType.ofVideo(). Everything else
        // matches goToChooseImage, including the preselected list taken from adapter.getData().
        PictureSelector.create(context)
                .openGallery(chooseModel)                                   // 选择器勾选模式
                .setSelectorUIStyle(new PictureSelectorStyle())             // 选择器主题
                .setImageEngine(GlideEngine.createGlideEngine())            // 图片加载引擎
                .setSandboxFileEngine(new MeSandboxFileEngine())            // 沙盒文件引擎
                .isPageSyncAlbumCount(true)                                 // 选择器数量同步
                .setSelectionMode(2)                                        // 勾选模式（多选）
                .isDisplayTimeAxis(true)                                    // 时间轴
                .isPageStrategy(true)                                       // 分页加载
                .isOriginalControl(false)                                   // 原图选项
                .isDisplayCamera(true)                                      // 选择器的拍照
                .isFastSlidingSelect(true)                                  // 快速滑动
                .isPreviewFullScreenMode(true)                              // 全屏预览
                .isPreviewZoomEffect(true)                                  // 预览图效果
                .isMaxSelectEnabledMask(true)                               // 超出可选数量蒙板
                .setMaxSelectNum(maxSelect)                                 // 最大可选数量
                .setRecyclerAnimationMode(2)                                // 刷新动画
                .setSelectedData(adapter.getData())                         // 勾选集合
                .forResult(188);                                            // 返回码
    }

    /**
     * 选择头像 相册
     *
     * @param context
     */
    public static void chooseAvatarAlbum(Context context) {
        // The limit is fixed at 1 and no preselected list is passed, so each call starts with
        // nothing checked, and the camera tile is hidden. The picked image is handed to an
        // ImageFileCropEngine built with the same arguments as in chooseAvatarCamera, so both
        // avatar paths crop alike.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())                      // 选择器勾选模式
                .setSelectorUIStyle(new PictureSelectorStyle())             // 选择器主题
                .setImageEngine(GlideEngine.createGlideEngine())            // 图片加载引擎
                .setSandboxFileEngine(new MeSandboxFileEngine())            // 沙盒文件引擎
                .isPageSyncAlbumCount(true)                                 // 选择器数量同步
                .setSelectionMode(2)                                        // 勾选模式（多选）
                .isDisplayTimeAxis(true)                                    // 时间轴
                .isPageStrategy(true)                                       // 分页加载
                .isOriginalControl(false)                                   // 原图选项
                .isFastSlidingSelect(true)                                  // 快速滑动
                .isPreviewFullScreenMode(true)                              // 全屏预览
                .isPreviewZoomEffect(true)                                  // 预览图效果
                .isMaxSelectEnabledMask(true)                               // 超出可选数量蒙板
                .setMaxSelectNum(1)                                         // 最大可选数量
                .isDisplayCamera(false)
                .setCropEngine(new ImageFileCropEngine(true, 1, 1))
                .setRecyclerAnimationMode(2)                                // 刷新动画
                .forResult(188);                                            // 返回码
    }

    /**
     * 选择头像 启动相机
     *
     * @param context
     */
    public static void chooseAvatarCamera(Context context) {
        // Skips the gallery and opens the camera directly, with the same crop engine as
        // chooseAvatarAlbum. It ends with forResultActivity instead of forResult, still under code
        // 188. Unlike the gallery helpers, it sets no sandbox file engine.
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())                       // 单独拍照
                .setCropEngine(new ImageFileCropEngine(true, 1, 1))         // 裁剪
                .forResultActivity(188);                                    // 返回码
    }

    /**
     * 启动相机
     *
     * @param context
     */
    private static void startCamera(Context context) {
        // Photo capture with the sandbox file engine but no crop engine, so the shot comes back
        // under code 188 uncropped.
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .forResultActivity(188);
    }

    /**
     * 启动相机录制视频
     *
     * @param context
     */
    private static void startVideo(Context context) {
        // Video capture with neither a sandbox file engine nor the 20-second limits set in
        // goToChooseImageAndVideo, so recording length is left to the library default.
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofVideo())
                .forResultActivity(188);
    }

    /**
     * 输出图片各种路径和大小
     *
     * @param result
     */
    public static void getImageLog(List<LocalMedia> result) {
        // Writes one block of lines per item through UtilsLog.e. An empty list logs nothing, and a
        // null list throws NullPointerException at this loop.
        for (LocalMedia media : result) {
            UtilsLog.e("availablePath: " + media.getAvailablePath());                                       //返回图片路径
            UtilsLog.e("文件名: " + media.getFileName());
            UtilsLog.e("是否压缩:" + media.isCompressed());
            // String concatenation turns a null path into the text "null" instead of failing, so
            // any path the library left unset shows up as null in the log.
            UtilsLog.e("压缩:" + media.getCompressPath());
            UtilsLog.e("初始路径:" + media.getPath());
            UtilsLog.e("绝对路径:" + media.getRealPath());
            // Each flag is logged just before its matching path, so a path can be read against
            // whether that step happened.
            UtilsLog.e("是否裁剪:" + media.isCut());
            UtilsLog.e("裁剪路径:" + media.getCutPath());
            UtilsLog.e("是否开启原图:" + media.isOriginal());
            UtilsLog.e("原图路径:" + media.getOriginalPath());
            UtilsLog.e("沙盒路径:" + media.getSandboxPath());
            UtilsLog.e("水印路径:" + media.getWatermarkPath());
            UtilsLog.e("视频缩略图:" + media.getVideoThumbnailPath());
            // Width and height are joined with an x; for example, 1080 and 1920 are logged as
            // 1080x1920.
            UtilsLog.e("原始宽高: " + media.getWidth() + "x" + media.getHeight());
            // Logged in the same way whether or not isCut is true.
            UtilsLog.e("裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
            // getSize() is a byte count, and formatAccurateUnitFileSize renders it with a size
            // unit instead of as raw bytes.
            UtilsLog.e("文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
        }
    }

}
