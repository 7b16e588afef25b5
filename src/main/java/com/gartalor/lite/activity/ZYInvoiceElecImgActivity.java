/*
 * Downloads the invoice or voucher PDFs passed in through the Intent, shows them in a swipeable
 * banner and saves pages as PNG images. init reads both URL lists and setupViewer starts the first
 * download. Each onDownloadSuccess records whether that page may be saved and adds a banner item,
 * and downloadNextInvoice chains the next download until totalCount is reached, when initBanner
 * builds the banner. Saving runs through saveInvoice, the storage permission check and
 * saveBannerPage, which captures a banner page after a delay and writes it in viewSaveToImage off
 * the main thread.
 */
package com.gartalor.lite.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.gartalor.lite.R;
import com.gartalor.lite.been.InvoiceImgBean;
import com.gartalor.lite.been.ZYInvoiceElecHistoryBean;
import com.gartalor.lite.customview.ZYSafeCommonDialog;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.download.DownloadManager;
import com.gartalor.lite.utils.ClickGuard;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.ToastUtils;
import com.youth.banner.Banner;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电子发票预览
 */
public class ZYInvoiceElecImgActivity extends BaseActivity implements DownloadManager.DownloadCallback {


    @BindView(R.id.heardTitle)
    TextView heardTitle;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.pdfBanner)
    Banner mBanner;
    @BindView(R.id.tvCurrent)
    TextView tvCurrent;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    private LayoutInflater inflater;
    private ArrayList<InvoiceImgBean> invoiceImgs;
    private List<ZYInvoiceElecHistoryBean.InvoiceResultData.FaPiaoImgUrlBeen> invoiceImgUrls;
    private List<ZYInvoiceElecHistoryBean.InvoiceResultData.FaPiaoPingZhengImgUrlBeen> voucherImgUrls;
    /**
     * Holds one null per finished download, so its size is the count of downloaded pages and the
     * index that onDownloadSuccess fills next.
     */
    private List<PDFView> pdfViews;
    /**
     * The first download is saved as invoice.pdf and later ones append fetchIndex, e.g.
     * invoice1.pdf, invoice2.pdf. Saved PNGs append the current time in milliseconds instead.
     */
    private String invoiceFileBaseName = "invoice";
    /**
     * Index of the download in flight, compared against totalCount, which stays 0 when both URL
     * lists are null or empty.
     */
    private int fetchIndex = 0;
    private int totalCount = 0;
    /**
     * Cursor that saveBannerPage advances past pages that may not be saved; saveInvoice resets it
     * to 0.
     */
    private int saveIndex = 0;
    private LoadingDialog2 loadingDialog;
    private List<String> savedFileNames;
    private int currentPage = 0;
    private RxPermissions permissions;
    /**
     * Maps a page's download position to true when it may be saved, or false when its entry's
     * states equals "1". Written in onDownloadSuccess and read by saveBannerPage.
     */
    private Map<Integer, Boolean> pageSavedStates = new HashMap<>();
    private Handler handler;
    /**
     * Set once any downloaded page has states "1" (hasRedFlushInvoice) or any other value
     * (hasNormalInvoice); the save toasts choose their text from these two flags.
     */
    private boolean hasRedFlushInvoice;
    private boolean hasNormalInvoice;


    /**
     * Runs once, after the last download, so invoiceImgs is complete and banner positions follow
     * download order.
     */
    private void initBanner() {
        mBanner.setImageLoader(new InvoicePdfHolder());
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Keeps the 0-based position; the counter shows it 1-based, e.g. position
                        // 0 shows "1".
                        currentPage = position;
                        tvCurrent.setText((position + 1) + "");
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        mBanner.isAutoPlay(false)
                .setImages(invoiceImgs)
                .start();
        mBanner.startAutoPlay();
    }

    /**
     * Shows the loading dialog, which stays up until the download chain ends, fails or meets an
     * empty URL. The invoice list wins when both lists are non-empty: 3 invoice URLs and 2 voucher
     * URLs give totalCount 3. Only the first download starts here; the handler created here is
     * later used by saveBannerPage.
     */
    private void setupViewer() {
        loadingDialog = new LoadingDialog2(this);
        if (null != loadingDialog) {
            loadingDialog.show();
        }
        savedFileNames = new ArrayList<>();
        pdfViews = new ArrayList<>();
        if (null != invoiceImgUrls && invoiceImgUrls.size() > 0) {
            totalCount = invoiceImgUrls.size();
        } else if (null != voucherImgUrls && voucherImgUrls.size() > 0) {
            totalCount = voucherImgUrls.size();
        }

        handler = new Handler();
        tvCurrent.setText("1");
        tvTotal.setText(totalCount + "");
        downloadPdf(getPdfUrl(0), invoiceFileBaseName);
    }


    /**
     * Draws the view's current contents into an ARGB_8888 bitmap of the same size. It returns null
     * for a view not yet laid out (zero width or height), which viewSaveToImage reports as a
     * failure.
     */
    private Bitmap captureView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();

        if (w <= 0 || h <= 0) {//其中一个值小于等于0表示Bitmap没有
            return null;
        }

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);

        c.drawColor(Color.TRANSPARENT);//设置绘图区背景色为透明的

        v.draw(c);//把View中的内容绘制到Canvas中

        return bmp;
    }

    /**
     * Runs on the UI thread. It asks the media scanner to index the saved PNG, hides the loading
     * dialog and picks the toast text from hasRedFlushInvoice alone.
     */
    private void scanSavedFile(final File file) {
        if (isFinishing()) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                if (null != loadingDialog) {
                    loadingDialog.hide();
                }
                if (hasRedFlushInvoice) {
                    ToastUtils.showToast(getApplicationContext(), "已保存(冲红发票不支持保存)");
                } else {
                    ToastUtils.showToast(getApplicationContext(), "已保存");
                }
            }
        });

    }

    private void saveInvoice() {
        saveIndex = 0;
        requestStoragePermission();
    }

    /**
     * Points at the same path downloadPdf wrote to. A state of true marks a page that may not be
     * saved, and the banner holder then shows its refund label.
     */
    private void addInvoiceItem(String name, Boolean state) {
        invoiceImgs.add(new InvoiceImgBean(NetworkUtils.getDownloadDir() + File.separator + name + ".pdf", state));
    }

    /**
     * Confirm opens this app's system settings page with request code 10; cancel only closes the
     * dialog.
     */
    private void showStoragePermissionDialog() {
        MessageDialog messageDialog = new MessageDialog(this).builder();
        messageDialog.setMsg("保存发票需要开启存储权限\n请去设置中开启权限")
                .setPositiveButton(getResources().getString(R.string.confirm), v -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 10);
                }).setNegativeButton(getResources().getString(R.string.cancel), v -> {
                }).setCancelable(false);
        messageDialog.show(true);
    }

    /**
     * When write permission is already granted, saving starts at once. Otherwise an explanatory
     * dialog is shown first, the system request runs only after confirm, and a denial opens the
     * settings dialog. Both granted paths start from page 0.
     */
    @SuppressLint("CheckResult")
    private void requestStoragePermission() {
        if (null == permissions) {
            permissions = new RxPermissions(this);
        }
        if (!permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new ZYSafeCommonDialog(new ZYSafeCommonDialog.ActionCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (!granted) {
                                        showStoragePermissionDialog();
                                        return;
                                    }
                                    saveBannerPage(0);
                                }
                            });
                }
            }).show(this, ZYSafeCommonDialog.TYPE_STORAGE);
        } else {
            saveBannerPage(0);
        }
    }

    /**
     * A page index missing from pageSavedStates does nothing. For a false entry, saveIndex
     * advances and the next page is tried; past the last page a summary toast is shown. For a true
     * entry, one capture is posted and the walk stops. Example: states {0:false, 1:true} makes
     * saveIndex 1, then page 1 is captured.
     */
    private void saveBannerPage(final int index) {
        if (pageSavedStates.containsKey(index)) {
            if (!pageSavedStates.get(index)) {
                saveIndex++;
                if (pdfViews.size() > saveIndex) {
                    saveBannerPage(saveIndex);
                } else {
                    if (hasRedFlushInvoice && hasNormalInvoice) {
                        ToastUtils.showToast(getApplicationContext(), "已保存(冲红发票不支持保存)");
                    } else if (hasNormalInvoice && !hasRedFlushInvoice) {
                        ToastUtils.showToast(getApplicationContext(), "已保存");
                    } else if (!hasNormalInvoice && hasRedFlushInvoice) {
                        ToastUtils.showToast(getApplicationContext(), "冲红发票不支持保存");
                    }
                }
            } else {
                if (null != loadingDialog) {
                    loadingDialog.show();
                }
                // No capture is scheduled for a page that has not been downloaded.
                if (pdfViews.size() <= index) return;
                // The capture runs on the main thread 400 ms after the dialog shows, so it
                // re-checks that the activity is still alive and the index is still in range.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        if (null == pdfViews || pdfViews.size() <= index) return;
                        // The first savable page is captured (banner views count from 1), so a
                        // red-flushed page on screen is not saved.
                        viewSaveToImage(mBanner.getItemView(index + 1));
                    }
                }, 400);
            }

        }

    }

    /**
     * Advances fetchIndex and starts the next download while it stays below totalCount. With
     * totalCount 2, the first success starts invoice1 and returns true; the second reaches
     * fetchIndex 2 and returns false.
     */
    private boolean downloadNextInvoice() {
        fetchIndex++;
        if (totalCount > fetchIndex) {
            downloadPdf(getPdfUrl(fetchIndex), invoiceFileBaseName + fetchIndex);
            return true;
        }
        return false;
    }

    /**
     * An empty URL hides the dialog and returns without a download callback, so the chain stops
     * there and initBanner is not reached. The name is recorded before downloading so
     * onDownloadSuccess can find it by position.
     */
    private void downloadPdf(String pdfUrl, String saveName) {

        if (TextUtils.isEmpty(pdfUrl)) {
            loadingDialog.hide();
            return;
        }
        savedFileNames.add(saveName);
        DownloadManager.getInstance().download(pdfUrl, NetworkUtils.getDownloadDir() + File.separator, saveName + ".pdf", this);
    }

    /**
     * Tries the invoice list first, then the voucher list at the same index. A URL is used only
     * when it is non-empty and ends with ".pdf"; otherwise the result is "".
     */
    private String getPdfUrl(int index) {
        if (invoiceImgUrls != null && invoiceImgUrls.size() > index) {
            if (invoiceImgUrls.get(index).getFaPiaoImgUrl() != null && !TextUtils.isEmpty(invoiceImgUrls.get(index).getFaPiaoImgUrl()) && invoiceImgUrls.get(index).getFaPiaoImgUrl().endsWith(".pdf")) {
                return invoiceImgUrls.get(index).getFaPiaoImgUrl();
            }
        }
        if (voucherImgUrls != null && voucherImgUrls.size() > index) {
            if (voucherImgUrls.get(index).getFaPiaoPingZhengImgUrl() != null && !TextUtils.isEmpty(voucherImgUrls.get(index).getFaPiaoPingZhengImgUrl()) && voucherImgUrls.get(index).getFaPiaoPingZhengImgUrl().endsWith(".pdf")) {
                return voucherImgUrls.get(index).getFaPiaoPingZhengImgUrl();
            }
        }
        return "";
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_elec_img;
    }

    /**
     * Either extra may be null. After setupViewer starts the downloads, the banner height is set
     * to one third of the screen width.
     */
    @Override
    public void init() {
        inflater = LayoutInflater.from(this);
        Intent intent = getIntent();
        // These empty lists are replaced by the Intent extras read below.
        invoiceImgUrls = new ArrayList<>();
        voucherImgUrls = new ArrayList<>();
        invoiceImgs = new ArrayList<>();
        invoiceImgUrls = (List<ZYInvoiceElecHistoryBean.InvoiceResultData.FaPiaoImgUrlBeen>) intent.getSerializableExtra("invoice_detail_img");
        voucherImgUrls = (List<ZYInvoiceElecHistoryBean.InvoiceResultData.FaPiaoPingZhengImgUrlBeen>) intent.getSerializableExtra("invoice_detail_img_pingzheng");
        setupViewer();
        LinearLayout.LayoutParams barnerParas =
                (new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, NetworkUtils.getScreenWidth(mContext) / 3));
        mBanner.setLayoutParams(barnerParas);
    }


    @OnClick({R.id.back_img, R.id.tv_invoice_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_invoice_save:
                // Save runs only when ClickGuard allows the click, so repeated taps do not start
                // overlapping saves.
                if (ClickGuard.isClickAllowed()) {
                    saveInvoice();
                }
                break;
        }
    }

    /**
     * createImageView inflates one invoice_pdf_item per page; displayImage loads the local PDF at the bean's path and
     * shows tvRefund only when the bean's state is true; displayDefaultImage does nothing.
     */
    private static class InvoicePdfHolder implements com.youth.banner.loader.ImageLoaderInterface<View> {


        @Override
        public View createImageView(Context context) {
            return View.inflate(context, R.layout.invoice_pdf_item, null);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void displayImage(Context context, Object data, View view) {
            InvoiceImgBean invoiceImgBean = (InvoiceImgBean) data;
            PDFView mPDFView = view.findViewById(R.id.pdfView);
            mPDFView.fromFile(new File(invoiceImgBean.getImgUrl())).enableSwipe(true)
                    .swipeHorizontal(true)
                    .enableDoubletap(false)
                    .defaultPage(0)
                    .enableAnnotationRendering(true)
                    .password(null)
                    .scrollHandle(null)
                    .enableAntialiasing(true)
                    .spacing(0)
                    .load();
            TextView tvRefund = view.findViewById(R.id.tvRefund);
            // A true state comes from a page with states "1", as set by addInvoiceItem.
            if (invoiceImgBean.getState()) {
                tvRefund.setVisibility(View.VISIBLE);
            } else {
                tvRefund.setVisibility(View.GONE);
            }
        }

        @Override
        public void displayDefaultImage(Context context, ImageView imageView) {

        }
    }

    /**
     * The bookkeeping runs on the UI thread, but the next download and the end-of-chain check run
     * directly in this callback. When the chain ends, initBanner is queued after the bookkeeping
     * runnable, so invoiceImgs already holds every page.
     */
    @Override
    public void onDownloadSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //保存电子版发票的保存状态
                if (null != invoiceImgUrls && invoiceImgUrls.size() > pdfViews.size()) {
                    if (TextUtils.equals(invoiceImgUrls.get(pdfViews.size()).getStates(), "1")) {
                        pageSavedStates.put(pdfViews.size(), false);
                        hasRedFlushInvoice = true;
                    } else {
                        pageSavedStates.put(pdfViews.size(), true);
                        hasNormalInvoice = true;
                    }
                    pdfViews.add(null);
                } else if (null != voucherImgUrls && voucherImgUrls.size() > pdfViews.size()) {
                    if (TextUtils.equals(voucherImgUrls.get(pdfViews.size()).getStates(), "1")) {
                        pageSavedStates.put(pdfViews.size(), false);
                        hasRedFlushInvoice = true;
                    } else {
                        pageSavedStates.put(pdfViews.size(), true);
                        hasNormalInvoice = true;
                    }
                    pdfViews.add(null);
                }
                // Uses the same position for the saved name and the save state. Example: a second
                // download with states "1" gives pageSavedStates {1:false} and an item for
                // invoice1.pdf with state true.
                addInvoiceItem(savedFileNames.get(pdfViews.size() - 1), Boolean.FALSE.equals(pageSavedStates.get(pdfViews.size() - 1)));
            }
        });
        if (!downloadNextInvoice()) {
            if (null != loadingDialog) {
                loadingDialog.hide();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initBanner();
                }
            });
        }
    }

    @Override
    public void onDownloadProgress(int currentSize, long downloadLength, long totalSize) {

    }

    /**
     * Returns silently if the activity is finishing. The capture and the file write run on a new
     * thread, and the PNG goes to the root of external storage. onNext runs on an io thread, adds
     * the image to MediaStore and calls scanSavedFile. Every failure reaches onError, which hides
     * the dialog and shows a toast on the UI thread.
     */
    public void viewSaveToImage(View view) {
        if (isFinishing()) return;

        final String filename = invoiceFileBaseName + System.currentTimeMillis() + ".png";
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                Bitmap cachebmp = captureView(view);
                if (cachebmp == null) {
                    emitter.onError(null);
                    emitter.onComplete();
                    return;
                }
                FileOutputStream fos = null;
                // External storage must be mounted; otherwise the save is reported as failed.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    emitter.onError(null);
                    emitter.onComplete();
                    return;
                }
                if (isFinishing()) return;
                File file = null;
                try {
                    File sdCard = Environment.getExternalStorageDirectory();
                    String path = sdCard.toString();

                    file = new File(sdCard, filename);

                    fos = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 90 has no effect.
                    cachebmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    if (isFinishing()) return;
                    emitter.onError(e);
                    emitter.onComplete();
                    return;
                } catch (IOException e) {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (isFinishing()) return;
                    emitter.onError(e);
                    emitter.onComplete();
                    return;
                }
                if (isFinishing()) return;
                emitter.onNext(file);
            }
        }).observeOn(Schedulers.io()).subscribeOn(Schedulers.newThread()).subscribe(new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(File file) {
                //截图完毕
                view.destroyDrawingCache();
                try {
                    // Adds the PNG to the media store under the timestamped filename as its title.
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), filename, null);
                    scanSavedFile(file);
                } catch (FileNotFoundException e) {
                    if (isFinishing()) return;
                    onError(e);
                    onComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Observer callbacks run off the main thread, so the dialog and toast are moved to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != loadingDialog) {
                            loadingDialog.hide();
                        }
                        ToastUtils.showToast(getApplicationContext(), "保存失败");
                    }
                });
            }

            @Override
            public void onComplete() {
                if (null != loadingDialog) {
                    loadingDialog.hide();
                }
            }
        });
    }

    /**
     * Shows the failure toast on the UI thread and hides the dialog. No further download starts,
     * so the banner is not built.
     */
    @Override
    public void onDownloadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(getApplicationContext(), "发票信息获取失败，请联系班主任");
            }
        });
        if (null != loadingDialog) {
            loadingDialog.hide();
        }
    }

}
