/*
 * Collects a handwritten signature one character at a time, checks each character with an offline
 * handwriting recognizer, and uploads the finished signature image. onTouchEvent extends a Path,
 * which drawStroke paints both onto the transparent SurfaceView and onto a white off-screen
 * bitmap, and also feeds raw coordinates into a synchronized short buffer. A background loop
 * started in surfaceCreated waits for a pause in writing, sends the buffer to the recognizer and
 * posts the result to the main-thread handler. The handler compares the result with the expected
 * character, saves and merges the bitmap, and advances through showNextChar. When no characters
 * remain, an EventBus string event carrying the merged image path reaches getSign, which encodes
 * the image and posts it according to the operation type extra.
 */
package com.altevia.mfshop.activity.credit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.altevia.global.AppConstants;
import com.altevia.mfshop.R;
import com.altevia.utils.common.DialogUtil;
import com.altevia.utils.common.HciCloudHwrHelper;
import com.altevia.utils.common.HciCloudSysHelper;
import com.altevia.utils.common.ImageUtils;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.TextViewWithRecBg;
import com.altevia.view.TitleBuilder;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 授权书
 */
public class HandWriteActivity extends AppCompatActivity implements
        SurfaceHolder.Callback {
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    // 画笔
    private Paint paint;
    /**
     * 表示记录当前绘图中笔的点的位置
     */
    private Path path;
    // surface视图在屏幕上的位置
    private int left, top, right, bottom;
    /**
     * canvas holds the locked surface canvas shared by drawStroke and clearCanvas; bitmapCanvas
     * draws into bitmap, the copy that is saved as JPEG.
     */
    private Canvas canvas, bitmapCanvas;
    // 识别引擎
    private HciCloudHwrHelper hwrHelper;
    private HciCloudSysHelper sysHelper;
    private Bitmap bitmap;// 图片
    /**
     * Timestamps of the latest two in-range touch events; their gap decides pen-up markers, and
     * lastTouchTime drives the recognizer's idle check.
     */
    private long lastTouchTime, previousTouchTime;
    private String tag = HandWriteActivity.class.getSimpleName();
    private LinearLayout nameContainer;
    private TextView nameHintView;
    /**
     * Original length of name; with remainingCount it gives the index of the character view to
     * highlight.
     */
    private int nameLength;
    private String name;
    /**
     * The character currently expected from the writer, not the recognizer output; it starts
     * empty, so the first replaceFirst in showNextChar leaves name unchanged.
     */
    private String recognizedChar = "";
    private TextView currentCharView;
    /**
     * firstImagePath holds the accumulated, left-to-right merged image; secondImagePath holds the
     * newest character image waiting to be merged onto it.
     */
    private String firstImagePath;
    private String secondImagePath;
    private boolean isNotNormal;
    private String opsType;
    private RequestManager httpHelper;
    private String signImageBase64;

    /**
     * Interleaved x,y pairs for the recognizer: (-1,0) marks a pen lift and (-1,-1) ends the data.
     */
    private short[] points;
    private final static int MAX_POINTS = 2048;
    private int posX, posY;
    private boolean hasStrokeData;
    private int pointCount;
    /**
     * Runs on the main thread; arg1 0 carries the recognizer result under "result" and the
     * expected character under "msg".
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            Bundle bundle;
            switch (msg.arg1) {
                case 0:// 手写识别
                    bundle = msg.getData();
                    String localResult = bundle.getString("result");
                    // An empty result clears the drawing and re-runs engine init without advancing
                    // to the next character.
                    if (TextUtils.isEmpty(localResult)) {
                        clearCanvas();
                        initHciEngines();
                    } else {
                        // The check passes when the expected character appears anywhere in the
                        // returned string.
                        boolean isEquals = localResult
                                .contains(bundle.getString("msg"));
                        if (isEquals) {
                            Toast.makeText(HandWriteActivity.this, "书写正确",
                                    Toast.LENGTH_SHORT).show();
                            // saveBitmap fills firstImagePath if it is empty, otherwise
                            // secondImagePath.
                            try {
                                saveBitmap(bitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Both paths are set only from the second character on; mergeAndSave
                            // joins them and stores the result back as firstImagePath.
                            if (!TextUtils.isEmpty(firstImagePath) && !TextUtils.isEmpty(secondImagePath)) {
                                Bitmap bitmap1 = null;
                                Bitmap bitmap2 = null;
                                try {
                                    bitmap1 = ImageUtils.loadBitmap(firstImagePath);
                                    bitmap2 = ImageUtils.loadBitmap(secondImagePath);

                                    mergeAndSave(bitmap1, bitmap2);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            showNextChar();
                        } else {
                            DialogUtil.showLongMessage(HandWriteActivity.this, getString(R.string.sign_wrong));
                        }
                        // Runs after a pass or a failure, so the next attempt starts with a blank
                        // surface and an empty point buffer.
                        clearCanvas();
                    }
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Read by the recognizer loop on its own thread; cleared in surfaceDestroyed and on the back
     * key, set again in onRestart.
     */
    private volatile boolean recognizerRunning = true;
    /**
     * Characters still to write; the recognizer loop only submits while this is above zero.
     */
    private int remainingCount;
    private boolean penDown;

    /**
     * Posted to handler after each drawing touch, so painting runs on the main thread.
     */
    private Runnable drawRunnable = new Runnable() {
        public void run() {
            drawStroke();
        }
    };
    /**
     * Set by every in-range touch and cleared after each submission, so the same strokes are not
     * sent twice.
     */
    private volatile boolean needRecognize = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; getSign receives the string event that showNextChar
        // posts.
        EventBus.getDefault().register(this);
        setContentView(R.layout.hand_write_activity);
        isNotNormal = getIntent().getBooleanExtra("ISNOTNORMAL", false);
        currentCharView = (TextView) findViewById(R.id.tv_current_char);
        opsType = getIntent().getStringExtra("OPSTYPS");
        httpHelper = RequestManager.getInstance(this);
        new TitleBuilder(this).withBackIcon().setMiddleTitleText(
                getString(R.string.activity_label_hand_write));
        try {
            // Each copy runs on its own thread, and onCreate continues without waiting for it.
            copyAssetFile("letter.conf");
            copyAssetFile("letter.dic");
        } catch (Exception e) {
            e.printStackTrace();
        }
        surfaceView = (SurfaceView) findViewById(R.id.surface);
        nameHintView = (TextView) findViewById(R.id.tv);
        nameContainer = (LinearLayout) findViewById(R.id.ll_name);

        surfaceHolder = surfaceView.getHolder();
        // Drawing the surface above the window with a transparent format leaves only the strokes
        // visible over the layout.
        surfaceView.setZOrderOnTop(true);
        // 设置透明背景
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        // 设置监听事件
        surfaceHolder.addCallback(this);
        paint = new Paint();
        path = new Path();
        // MAX_POINTS << 1 is 4096 shorts, one x and one y slot per point.
        points = new short[MAX_POINTS << 1];
        pointCount = 0;
        // The result code is only logged here; initHciEngines logs the failing step itself.
        int ret = initHciEngines();
        Log.d(tag, "initSinovoice return " + ret);
        // 初始化名字水平线可视化
        initNameViews();
    }

    /**** 复制文件到sdcard ******/
    private void copyAssetFile(final String filename) throws Exception {
        // /sdcard/sinovoice/包名/dic/
        String fullPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "sinovoice"
                + File.separator + getPackageName() + File.separator
                + "dic" + File.separator;
        File path = new File(fullPath);
        if (!path.exists()) {
            path.mkdirs();
        }
        final File file = new File(path, filename);

        // Streams the asset in 1024-byte chunks into the target file, overwriting any existing
        // copy.
        new Thread() {
            public void run() {

                InputStream in = null;
                OutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    in = getAssets().open(filename);
                    byte buffer[] = new byte[1024];
                    int l = in.read(buffer);
                    // The loop ends when read returns -1 at end of stream, and also on a 0-byte
                    // read.
                    while (l > 0) {
                        out.write(buffer, 0, l);
                        l = in.read(buffer);
                    }
                    out.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(in);
                    closeQuietly(out);
                }

            }

        }.start();

    }

    /**
     * Ignores null and prints close failures instead of throwing, so closing the input cannot stop
     * the output from being closed.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化名字水平线可视化
     */
    private void initNameViews() {
        Intent intent = getIntent();
        // Adds one TextViewWithRecBg per character in order, so child index i shows
        // name.charAt(i).
        if (intent != null && intent.hasExtra("name")) {
            name = intent.getExtras().getString("name");
            if (!TextUtils.isEmpty(name)) {
                nameLength = name.length();
            }
            for (int i = 0; i < name.length(); i++) {
                TextViewWithRecBg tvWithReBg = new TextViewWithRecBg(this);
                tvWithReBg.setTv(String.valueOf(name.charAt(i)));
                nameContainer.addView(tvWithReBg);
            }
            showNextChar();
        }
    }

    /**
     * 显示下一个文字
     */
    private void showNextChar() {
        // Removes the first match of the character just accepted; e.g. name "ABC" with
        // recognizedChar "A" becomes "BC", so remainingCount is 2.
        name = name.replaceFirst(recognizedChar, "");
        remainingCount = name.length();
        if (remainingCount > 0) {
            // With one character left, name itself is the next target; otherwise it is the first
            // character.
            if (remainingCount == 1) {
                recognizedChar = name;
            } else {
                recognizedChar = name.substring(0, 1);
            }
            currentCharView.setText(recognizedChar);
            //重置背景
            for (int i = 0; i < nameContainer.getChildCount(); i++) {
                // Only children passing the LinearLayout check have their highlight turned off.
                if (nameContainer.getChildAt(i) instanceof LinearLayout) {
                    TextViewWithRecBg tvWithReBg = (TextViewWithRecBg) nameContainer
                            .getChildAt(i);
                    tvWithReBg.setBackground(false);
                }
            }
            // For example, nameLength 3 and remainingCount 2 give index 1, so the second character
            // view is highlighted.
            int index = nameLength - remainingCount;
            if (index != -1 && index < nameContainer.getChildCount()) {
                TextViewWithRecBg textViewWithRecBg = (TextViewWithRecBg) nameContainer.getChildAt(index);
                textViewWithRecBg.setBackground(true);
            }
        } else {
            // 书写完成
            EventBus.getDefault().post("ImgPath" + firstImagePath);
        }
    }

    /**
     * Initializes the system helper first and the handwriting helper only if that returns 0. It
     * returns 0 on success or the first nonzero code.
     */
    private int initHciEngines() {

		/* 初始化系统环境  */
        sysHelper = HciCloudSysHelper.getInstance();
        // 初始化引擎
        hwrHelper = HciCloudHwrHelper.getInstance();
        int ret = sysHelper.init(this);
        if (ret != 0) {
            Log.e(tag, "mHciCloudSysHelper.init failed and return " + ret);
        } else {
            // 初始化离线手写识别
            ret = hwrHelper.initHwr(this, "hwr.local.letter");
            if (ret != 0) {
                Log.e(tag, "mHciCloudHwrHelper.initHwr failed and return "
                        + ret);
            }
        }
        return ret;
    }

    /**
     * pointCount >> 1 is the number of stored pairs. Points are stored while fewer than MAX_POINTS
     * - 2 (2046) pairs exist. At exactly 2046 pairs a (-1,0) pen-up is written instead, and after
     * that it returns false. Nothing is stored unless posX and posY are non-negative.
     */
    private synchronized boolean addPoint(short px, short py) {
        if (posX >= 0 && posY >= 0) {
            if ((pointCount >> 1) < MAX_POINTS - 2) {
                points[(pointCount++)] = px;
                points[(pointCount++)] = py;
                return true;
            }
            if ((pointCount >> 1) == MAX_POINTS - 2) {
                points[(pointCount++)] = -1;
                points[(pointCount++)] = 0;
                return true;
            }
        }
        return false;
    }

    public synchronized void addStrokeSeparator() {
        // The (-1, -1) pair ends the stroke data. It is skipped when nothing is stored, the buffer
        // is full or the data already ends with (-1, -1), so repeated calls add no duplicate
        // terminator.
        if ((pointCount < 2) || (pointCount > points.length - 2)
                || (points[(pointCount - 1)] == -1 && points[(pointCount - 2)] == -1)) {
            return;
        }
        points[(pointCount++)] = -1;
        points[(pointCount++)] = -1;
    }

    /**
     * Writes a (-1,0) pen-up pair unless fewer than four slots remain; this keeps room for the
     * (-1,-1) terminator.
     */
    private synchronized void addPenUp() {
        // Keep room for the terminator pair.
        if (pointCount > points.length - 4) {
            return;
        }
        points[(pointCount++)] = -1;
        points[(pointCount++)] = 0;
    }

    /**
     * Replaces the array rather than zeroing it, so earlier copies from getPointData are
     * unaffected.
     */
    private synchronized void resetPoints() {
        points = new short[MAX_POINTS << 1];
        pointCount = 0;
    }

    /**
     * Called from the recognizer thread. It appends a pen-up and a terminator, then returns a copy
     * trimmed to pointCount. The method is synchronized with the touch thread's writes.
     */
    public synchronized short[] getPointData() {

        hasStrokeData = true;
        addPenUp();
        addStrokeSeparator();
        short[] retPoints = new short[pointCount];
        System.arraycopy(points, 0, retPoints, 0, pointCount);
        return retPoints;
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // The bitmap matches the surface size and is filled white, so the saved JPEG shows black
        // strokes on white.
        bitmap = Bitmap.createBitmap(surfaceView.getWidth(),
                surfaceView.getHeight(), Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        bitmapCanvas.drawColor(Color.WHITE);
        // 显示范围
        int[] locations = new int[2];
        // The screen offsets bound accepted touches, and subtracting left and top moves path
        // coordinates into surface space.
        surfaceView.getLocationOnScreen(locations);
        left = locations[0];// 获touch范围左坐标
        top = locations[1];
        Log.d(tag, "top = " + top);
        bottom = top + surfaceView.getHeight();
        right = left + surfaceView.getWidth();
        Log.d(tag, "bottom = " + bottom);
        // A recognizer thread is started on each surface creation.
        new Thread(recognizeRunnable).start();
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(tag, "surface Destroyed");
        // Stops the recognizer loop.
        recognizerRunning = false;
    }


    public boolean onTouchEvent(MotionEvent event) {
        // 触屏的坐标不在显示范围内，则不处理该触屏消息
        if (event.getY() < top || event.getY() > bottom
                || event.getX() < left || event.getX() > right) {
            return true;
        }
        needRecognize = true;
        // The previous timestamp is kept so the gap between consecutive touches can be measured.
        previousTouchTime = lastTouchTime;
        lastTouchTime = System.currentTimeMillis();
        switch (event.getAction()) {

            // 落笔处理
            case MotionEvent.ACTION_DOWN:
                // A gap of 100 to 1000 ms inserts a pen-up marker; e.g. 300 ms adds (-1,0), while
                // 50 ms or 1500 ms adds nothing.
                if (lastTouchTime - previousTouchTime >= 100
                        && lastTouchTime - previousTouchTime <= 1000) {
                    // 上笔 X坐标=-1、Y坐标=0
                    Log.d(tag, "X坐标=-1" + "\tY坐标=0");
                    addPenUp();
                }
                // Starts a new subpath at the touch point in surface coordinates.
                path.moveTo(event.getX() - left, event.getY() - top);
                Log.d(tag, "X坐标=" + event.getX() + "\tY坐标=" + event.getY());
                penDown = true;
                handler.post(drawRunnable);
                break;
            // Only MOVE events add recognizer points, recorded in raw event coordinates cast to
            // short rather than offset ones.
            case MotionEvent.ACTION_MOVE:
                if (penDown) {
                    path.lineTo(event.getX() - left, event.getY() - top);
                    //记录坐标用来识别手写
                    addPoint((short) event.getX(), (short) event.getY());
                } else {
                    // A move with no prior pen-down is handled like ACTION_DOWN: it may add a
                    // pen-up marker, then starts a new subpath.
                    if (lastTouchTime - previousTouchTime >= 100
                            && lastTouchTime - previousTouchTime <= 1000) {
                        // 上笔 X坐标=-1、Y坐标=0
                        addPenUp();
                    }
                    path.moveTo(event.getX() - left, event.getY() - top);
                    penDown = true;
                }
                handler.post(drawRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the pen only ends the stroke; recognition is triggered later by the idle
                // time in recognizeRunnable.
                penDown = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            recognizerRunning = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs four lock/clear/post cycles. Each cycle whitens the bitmap, clears the surface to
     * transparent, and resets the path, points and hasStrokeData. It is synchronized with the
     * point-buffer methods.
     */
    private synchronized void clearCanvas() {

        // 清除Canvas，连续清除4次
        for (int i = 0; i < 4; i++)
        {
            try {
                if (surfaceHolder != null) {
                    canvas = surfaceHolder.lockCanvas();
                    Log.d("xj---", "clearCanvas");
                    bitmapCanvas.drawColor(Color.WHITE);
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                    path.reset();
                    resetPoints();
                    hasStrokeData= false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null) {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
            penDown = false;
        }
    }

    /**
     * Names the file from the current time to the second using yyyyMMddHHmmss plus ".jpg", and
     * writes it as JPEG at quality 20 into the app-private sign image directory.
     */
    public void saveBitmap(Bitmap myBitmap) throws IOException {

        Date now = new Date();

        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");

        String format = df.format(now);

        String fileName = format + ".jpg";
        // 创建路径
        File dir = getSignImageDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        FileOutputStream fOut = new FileOutputStream(file);

        int quality = 20;
        myBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fOut);

        fOut.close();

        String totalPath = file.getAbsolutePath();

        // Fills the empty slot first, which is what lets the handler and mergeAndSave chain images
        // together.
        if (TextUtils.isEmpty(firstImagePath)) {
            firstImagePath = totalPath;
        } else {
            secondImagePath = totalPath;
        }

    }

    private File getSignImageDir() {
        return new File(getFilesDir(), AppConstants.IMAGE_DIR);
    }

    public static void deleteDirectory(String dir) {
        File dirFile = new File(dir);
        deleteDirectoryRecursive(dirFile);
    }

    /**
     * Deletes files and recurses into subdirectories, then removes the directory itself; a null,
     * missing or non-directory argument is ignored.
     */
    public static void deleteDirectoryRecursive(File dir) {

        if ((dir == null) || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                HandWriteActivity.deleteDirectoryRecursive(file);
            }
        }
        dir.delete();
    }

    //清理文件夹下文件,保留文件夹
    public static void clearDirectoryFiles(String path) {
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            for (File f : file.listFiles()) {
                if (f.isFile()) {
                    f.delete();
                }
            }
        }
    }

    public void sendFileBroadcast(String action, Uri path) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setData(path);
        this.sendBroadcast(intent);
    }

    /**
     * 根据触摸事件的坐标点进行绘图
     */
    private void drawStroke() {
        // Redraws the whole accumulated path with a 10 px black anti-aliased stroke, first onto
        // the surface and then onto the off-screen bitmap.
        try {
            if (surfaceHolder != null) {
                // 获取SurfaceView的Canvas
                canvas = surfaceHolder.lockCanvas();
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                        Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                // 获取设置画笔颜色
                this.paint.setAntiAlias(true);
                this.paint.setColor(Color.BLACK);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(10);
                // 根据所有点画路径
                canvas.drawPath(path, paint);
                bitmapCanvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                        Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                bitmapCanvas.drawPath(path, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The canvas is posted back even when drawing throws, so the surface is not left
            // locked.
            if (canvas != null) {
                // 对画布内容进行提交
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Polls while recognizerRunning is set. A pass runs only after a touch, once writing has
     * paused more than 1 s and less than 100 s, and while characters remain. For example, lifting
     * the pen and waiting 1.2 s submits the strokes.
     */
    Runnable recognizeRunnable = new Runnable() {
        public void run() {
            while (recognizerRunning) {
                if (!needRecognize) {
                    continue;
                }
                long intervalTime = System.currentTimeMillis() - lastTouchTime;
                if (intervalTime > 1000 && intervalTime < 100000
                        && remainingCount > 0) {
                    short[] points = HandWriteActivity.this.getPointData();
                    // Recognition runs on this background thread, and the result reaches the main
                    // thread through the handler together with the expected character.
                    String str = hwrHelper.recognize(points, "hwr.local.letter");
                    Message msg = new Message();
                    msg.arg1 = 0;
                    Bundle bundle = new Bundle();
                    bundle.putString("result", str);
                    bundle.putString("msg", recognizedChar);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                    // Cleared so only one pass runs per burst of touches; the next touch re-arms
                    // it.
                    needRecognize = false;
                }
            }
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        recognizerRunning = true;
    }

    @Override
    protected void onDestroy() {

        // 反初始化离线手写识别
        releaseHelpers();
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        httpHelper.cancelRequests();

        EventBus.getDefault().unregister(this);
    }

    /**
     * 合并两张图片为一张并保存
     */
    private void mergeAndSave(Bitmap bitmap1, Bitmap bitmap2) throws IOException {
        // The merged width is the sum of both widths and the height is the larger height; e.g.
        // 300x200 and 300x250 give 600x250.
        Bitmap bitmap = Bitmap.createBitmap(bitmap1.getWidth() + bitmap2.getWidth(),
                Math.max(bitmap1.getHeight(), bitmap2.getHeight()),
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap1, 0, 0, null);
        canvas.drawBitmap(bitmap2, bitmap1.getWidth(), 0, null);
        // Both paths are cleared before saving, so the merged file becomes the new firstImagePath.
        firstImagePath = null;
        secondImagePath = null;
        saveBitmap(bitmap);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Releases each helper only if it was obtained.
     */
    private void releaseHelpers() {
        // 反初始化离线手写识别
        if (hwrHelper != null) {
            hwrHelper.release();
        }
        if (sysHelper != null) {
            sysHelper.release();
        }
    }

    /**
     * Handles String events starting with "ImgPath". It decodes and saves the image, then
     * Base64-encodes it. opsType "1" uploads and stores is_sign_done, then either finishes or
     * sends an opsTyps "2" request before routing. opsType "4" uploads and then finishes. Other
     * values send nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSign(String eventBusMsg) {
        if (eventBusMsg.startsWith("ImgPath")) {
            // substring(7) drops the 7-character "ImgPath" prefix, leaving the file path.
            Bitmap bitmap = ImageUtils.decodeBitmap(eventBusMsg.substring(7));
            try {
                saveBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
            signImageBase64 = ImageUtils.encodeBase64(bitmap);
            if ("1".equals(opsType)) {
                // 上传图片
                HashMap<String, Object> ops = new HashMap<>();
                ops.put("signImage", signImageBase64);
                ops.put("opsTyps", "1");
                RequestManager.getInstance(this).requestJson(RequestManager.buildUrl(this, "/credit/identity/contract-sign.json"), ops, new ToastErrorCallback(this) {
                    @Override
                    public void onSuccess(String data) {
                        // 签署完成后跳进度
                        PreferenceCache.getInstance(HandWriteActivity.this).putBoolean2("is_sign_done", true);
                        if (isNotNormal) {
                            HandWriteActivity.this.finish();
                        } else {
                            String url = RequestManager.buildUrl(HandWriteActivity.this, "/credit/identity/contract-sign.json");
                            Map<String, String> params2 = new HashMap<>();
                            params2.put("opsTyps", "2");
                            RequestManager.getInstance(HandWriteActivity.this).requestString(url, params2, new ToastErrorCallback(HandWriteActivity.this) {
                                @Override
                                public void onSuccess(String data) {
                                    StatusRouteActivity.routeByPage(HandWriteActivity.this);
                                    // The saved sign images are deleted only after the second
                                    // request succeeds; the directory itself is kept.
                                    clearDirectoryFiles(getSignImageDir().getAbsolutePath());
                                }
                            });
                        }

                    }
                });

            } else if ("4".equals(opsType)) {
                HashMap<String, Object> ops = new HashMap<>();
                ops.put("signImage", signImageBase64);
                ops.put("opsTyps", opsType);
                RequestManager.getInstance(this).requestJson(RequestManager.buildUrl(this, "/credit/identity/contract-sign.json"), ops, new ToastErrorCallback(this) {
                    @Override
                    public void onSuccess(String data) {
                        // Clears the saved sign images before closing the screen.
                        clearDirectoryFiles(getSignImageDir().getAbsolutePath());
                        //签署完成并关闭
                        HandWriteActivity.this.finish();
                    }
                });

            }
        }
    }
}
