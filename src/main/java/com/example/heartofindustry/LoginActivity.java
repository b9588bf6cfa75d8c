/*
 * Runs the login screen. On creation it restores the stored session and then takes one of two
 * paths. If the "privacy_agreed" preference is false, it shows a privacy dialog that slides up
 * from the bottom. Otherwise it starts the ad SDK and tries auto-login at once. Login, register
 * and agreement links are handed to handler classes that receive this activity. openMainActivity
 * copies the player into UserSession and into intent extras, then closes this screen.
 */
package com.example.heartofindustry;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorradex.pz.cg;
import com.lorradex.pz.x;
import com.lorradex.yl.ab;

import app.dialog.d;
import app.dialog.n;
import app.dialog.u;
import app.dialog.v;

import app.ui.handlers.AdPermissionCallback;
import app.ui.handlers.AgreementLinkSpan;
import app.ui.handlers.ApiClient;
import app.ui.handlers.AutoLoginRunnable;
import app.ui.handlers.LoginClickListener;
import app.ui.handlers.LoginHelper;
import app.ui.handlers.OpenRegisterClickListener;
import app.ui.handlers.PlayerData;
import app.ui.handlers.PrivacyAgreeListener;
import app.ui.handlers.PrivacyPolicyClickListener;
import app.ui.handlers.PrivacyPolicySpan;
import app.ui.handlers.PrivacyRejectListener;
import app.ui.handlers.UserSession;
import app.ads.PermissionHelper;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends AppCompatActivity {

    /**
     * Public and bound to the main looper, so code holding this activity can post UI work onto the
     * main thread from a background thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Fills a fresh builder with the app id, display name, flags and a LoginHelper tied to this
     * activity, then wraps it in the returned request. It uses elapsedRealtime, which counts from
     * boot and ignores wall-clock changes, so this mark can be subtracted from later marks taken
     * the same way.
     */
    public final n createAdConfig() {
        d.a builder = new d.a();
        long adStartTime = SystemClock.elapsedRealtime();
        builder.a = "YOUR_PANGLE_APP_ID";
        builder.b = "工业之心";
        builder.g = true;
        builder.c = true;
        builder.f = 0;
        builder.d = false;
        builder.e = new LoginHelper(this);

        // 记录上屏起始时间标记
        // The extras map is created lazily so an existing map on the builder keeps its entries.
        // Only the start timestamp is added here.
        if (builder.h == null) {
            builder.h = new HashMap<>();
        }
        builder.h.put("csj_b_st_ts", adStartTime);
        return new n(builder, null);
    }


    /**
     * Returns early when the intent carries logout=true, so a user who has just logged out is not
     * signed straight back in.
     */
    public final void checkAutoLogin() {
        // 检查是否来自登出操作
        boolean fromLogout = getIntent().getBooleanExtra("logout", false);
        if (fromLogout) {
            Log.d("AutoLogin", "checkAutoLogin: logout flag is true, skipping auto login");
            return;
        }
        
        UserSession session = UserSession.getInstance();
        if (session.isLoggedIn()) {
            String token = session.jwtToken;
            // Logs only whether a token is present, never the token value.
            Log.d("AutoLogin", "autoLogin: token is " + (token != null && !token.isEmpty() ? "valid" : "empty"));
            if (token != null && !token.isEmpty()) {
                // 异步检查 token 是否有效
                Context applicationContext = getApplicationContext();
                // Starts a new thread on every call, so calling this twice starts two checks. The
                // runnable gets this activity, the session and the application context.
                new Thread(new AutoLoginRunnable(this, session, applicationContext)).start();
            } else {
                Log.d("AutoLogin", "autoLogin: token is empty, clearing session and returning");
                // A session that reports logged in but has a null or empty token is cleared, so
                // that state does not survive to the next launch.
                session.clear();
            }
        }
    }


    
    /**
     *初始化广告SDK
     */
    public final void initAdSdk(Context context) {

        // Builds the request first. A second elapsed-realtime mark, "csj_c_i_ts", goes into the
        // request's extras map, but only when that map exists.
        n request = createAdConfig();
        ab.b(context);

        if (request != null) {
            Map<String, Object> extra = request.f;
            if (extra != null) {
                extra.put("csj_c_i_ts", SystemClock.elapsedRealtime());
            }
        }

        // Stores the request in the static field u.a, and the rest of the method reads that stored
        // value. The later null checks and the final start call both read u.a, so this assignment
        // must come before them.
        u.a = request;
        d config = u.a;

        if (config != null && config.d) {
            cg.b();
        }

        // Each u.a(value, message) call pairs a value with the message reported for a null context
        // or a null config.
        u.a(context, "Context is null, please check.");
        u.a(config, "TTAdConfig is null, please check.");
        v.b(context);

        // 注入直播SDK初始化所需的扩展参数
        if (!x.b()) {
            Map<String, Object> extra = config.f;
            if (extra != null) {
                Object param = extra.get("live_init");
                if (param instanceof Map) {
                    com.lorradex.ezq.u.instance()
                            .setLiveInitExtra((Map) param);
                }
            }
        }

        // An anonymous callback that overrides nothing, so the start call receives a callback with
        // no behaviour of its own.
        u.a initCallback = new u.a() {};

        u.a(u.a, "TTAdConfig is null, please exec TTAdSdk.init before TTAdSdk.start.");
        u.b.a.b(v.a(), u.a, initCallback);
    }
    
    /**
     * 跳转到主界面
     * @param player 玩家数据
     */
    public final void openMainActivity(PlayerData player) {
        // 将玩家数据保存到会话中
        UserSession.getInstance().applyPlayer(player);

        // 传递数据到主界面所需的 Intent extras
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("player_id", player.playerId);
        intent.putExtra("nickname", player.nickname);
        intent.putExtra("factory_name", player.factoryName);
        intent.putExtra("track", player.track);
        intent.putExtra("level", player.level);
        intent.putExtra("gold", player.gold);
        intent.putExtra("energy", player.energy);
        intent.putExtra("max_energy", player.maxEnergy);
        intent.putExtra("steel", player.steel);
        intent.putExtra("diamond", player.diamond);
        intent.putExtra("tech_points", player.techPoints);
        intent.putExtra("industrial_stage", player.industrialStage);
        intent.putExtra("season", player.season);
        intent.putExtra("season_day", player.seasonDay);
        intent.putExtra("alliance_id", player.allianceId);
        startActivity(intent);
        // Finishing removes the login screen from the back stack, so pressing Back in MainActivity
        // does not return here.
        finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        // 初始化ApiClient的ApplicationContext
        ApiClient.appContext = getApplicationContext();
        // Sets ApiClient.appContext and loads the session before the privacy branch, because
        // checkAutoLogin in the agreed branch reads UserSession straight away.
        UserSession.getInstance().loadSession(this);

        // 检查是否已同意隐私协议
        SharedPreferences prefs = getSharedPreferences("app_prefs", MODE_PRIVATE);
        boolean agreedPrivacy = prefs.getBoolean("privacy_agreed", false);

        // In the not-agreed branch, neither ad init nor auto-login runs from onCreate. The
        // dialog's buttons receive this activity and the dialog, and what happens after a choice
        // is left to those listeners.
        if (!agreedPrivacy) {
            // 尚未同意，显示隐私协议对话框
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_privacy_agreement, null);
            Dialog privacyDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            privacyDialog.setContentView(dialogView);
            privacyDialog.setCancelable(false); // 强制用户选择，不能点击外部关闭

            // 设置对话框窗口属性，从底部向上弹出
            Window window = privacyDialog.getWindow();
            // getWindow can return null; the bottom-sheet styling is then skipped and the dialog
            // keeps its theme defaults.
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setDimAmount(0.6f); // 背景半透明黑色蒙版
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = android.view.Gravity.BOTTOM; // 从底部向上弹出
                // 设置从底部滑入的动画
                params.windowAnimations = android.R.style.Animation_InputMethod;
                window.setAttributes(params);
            }

            // 设置隐私协议摘要文本
            TextView tvPrivacySummary = dialogView.findViewById(R.id.tv_privacy_summary);
            // The summary is built in code rather than read from string resources, so changing its
            // wording means editing these appends.
            StringBuilder summaryText = new StringBuilder();
            summaryText.append("我们非常重视您的个人信息和隐私保护。\n\n");
            summaryText.append("【我们收集的信息】\n");
            summaryText.append("• 账号信息及真实姓名、身份证号（实名认证）\n");
            summaryText.append("• 设备信息（型号、系统版本、设备标识符）、屏幕分辨率、系统语言、CPU型号、内存大小、MAC地址等基础信息。\n");
            summaryText.append("• 游戏数据（进度、操作记录）\n");
            summaryText.append("• 存储权限（对账号信息、登录信息进行暂存）\n");
            summaryText.append("• 日志信息（包括登录日志、操作记录、IP地址、崩溃记录等）\n");
            summaryText.append("• WiFi 状态（记录用户数据、广告SDK判断网络环境、优化广告素材加载策略）\n");
            summaryText.append("• 收集读取传感器列表权限（穿山甲SDK读取加速度计/陀螺仪数据用于反作弊）\n");
            summaryText.append("• 应用下载安装（穿山甲SDK点击后直接弹窗安装应用，不用跳转商店。）\n");
            summaryText.append("• 广告标识符（用于广告归因和展示频次控制）\n");
            summaryText.append("• 录音权限（广告中互动类玩法（如语音指令、录音交互广告））\n\n");
            summaryText.append("【信息使用目的】\n");
            summaryText.append("• 创建和管理您的游戏账号；\n");
            summaryText.append("• 提供游戏存档和进度同步服务；\n");
            summaryText.append("• 优化游戏体验和性能；\n");
            summaryText.append("• 展示和优化广告内容；\n");
            summaryText.append("• 统计和分析游戏运营数据；\n");
            summaryText.append("• 提供客户服务和技术支持；\n");
            summaryText.append("• 穿山甲广告归因和展示频次控制，读取加速度计/陀螺仪数据用于反作弊；广告中互动类玩法（如语音指令、录音交互广告）点击后直接弹窗安装应用，不用跳转商店。\n");
            summaryText.append("我们不会将您的个人信息出售或转让给任何第三方。\n\n");
            summaryText.append("点击「同意并继续」即表示您已阅读并同意我们的《用户协议》和《隐私政策》。");

            // setText gets a plain String, so the summary carries no spans or links; the full
            // policy is reached only through tv_view_full.
            tvPrivacySummary.setText(summaryText.toString());

            // 设置查看完整协议点击事件
            TextView tvViewFull = dialogView.findViewById(R.id.tv_view_full);
            tvViewFull.setOnClickListener(new PrivacyPolicyClickListener(this));

            // 设置不同意按钮点击事件
            Button btnDisagree = dialogView.findViewById(R.id.btn_disagree);
            btnDisagree.setOnClickListener(new PrivacyRejectListener(this, privacyDialog));

            // 设置同意按钮点击事件
            Button btnAgree = dialogView.findViewById(R.id.btn_agree);
            btnAgree.setOnClickListener(new PrivacyAgreeListener(this, privacyDialog));

            privacyDialog.show();
        } else {
            // 已经同意隐私协议，直接初始化广告并检查自动登录
            initAdSdk(this);
            checkAutoLogin();
        }

        // 检查是否是因为 token 过期被踢出
        boolean tokenExpired = getIntent().getBooleanExtra("token_expired", false);
        if (tokenExpired) {
            Toast.makeText(this, "登录已过期，请重新登录", Toast.LENGTH_LONG).show();
        }

        // 设置协议链接可点击
        TextView tvAgreement = findViewById(R.id.tv_agreement);
        if (tvAgreement != null) {
            String fullText = getString(R.string.agreement_text);
            String userAgreement = getString(R.string.user_agreement);
            String privacyPolicy = getString(R.string.privacy_policy);
            
            SpannableString spannableString = new SpannableString(fullText);
            
            // 设置"用户协议"为可点击
            int agreementStart = fullText.indexOf(userAgreement);
            if (agreementStart >= 0) {
                int agreementEnd = agreementStart + userAgreement.length();
                spannableString.setSpan(new AgreementLinkSpan(this), 
                    agreementStart, agreementEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.orange_primary)), 
                    agreementStart, agreementEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            
            // 设置"隐私政策"为可点击
            int privacyStart = fullText.indexOf(privacyPolicy);
            if (privacyStart >= 0) {
                int privacyEnd = privacyStart + privacyPolicy.length();
                spannableString.setSpan(new PrivacyPolicySpan(this), 
                    privacyStart, privacyEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.orange_primary)), 
                    privacyStart, privacyEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            
            // Without a LinkMovementMethod, the TextView does not deliver taps to the clickable
            // spans in its text.
            tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            tvAgreement.setText(spannableString);
        }
        
        EditText etAccount = findViewById(R.id.et_account);
        EditText etPassword = findViewById(R.id.et_password);
        Button btnLogin = findViewById(R.id.btn_login);
        View tvGoRegister = findViewById(R.id.tv_go_register);
        
        // 登录按钮点击
        if (btnLogin != null) {
            // The listener gets both input fields and the button itself. The null check covers
            // only the button, so null fields could still be passed in.
            btnLogin.setOnClickListener(new LoginClickListener(this, etAccount, etPassword, btnLogin));
        }
        
        // 跳转到注册页
        if (tvGoRegister != null) {
            tvGoRegister.setOnClickListener(new OpenRegisterClickListener(this));
        }
    }


    /**
     * 显示短时Toast
     */
    public final void showToast(String msg) {
        // Toast.makeText needs a thread with a Looper, so callers running on background threads
        // should post through mainHandler first.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Calls super first, then forwards every result to PermissionHelper whatever its request
        // code, with a new AdPermissionCallback bound to this activity.
        PermissionHelper.handlePermissionResult(this, requestCode, permissions, grantResults, new AdPermissionCallback(this));
    }
}
