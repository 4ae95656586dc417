/*
 * Builds a menu screen whose rows open other screens, toggle a FAQ sublist, copy an invite message
 * or start live chat. createView inflates the layout and stores the host activity as context;
 * initViews reads that context, so it must run after createView, and it routes every row's click
 * to the one onClick switch. onResume reruns updateAccountRows and updateTaskRows, which show or
 * hide rows from values in the SpUtils stores "cfg" and "user_message", so values saved elsewhere
 * show up when the screen returns. The customer-service row checks READ_EXTERNAL_STORAGE first,
 * and onRequestPermissionsResult re-enters that check, so chat opens only once the permission is
 * held.
 */
package com.zaldaria.androidenjoybet.ui.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.livechatinc.inappchat.ChatWindowActivity;
import com.livechatinc.inappchat.ChatWindowConfiguration;
import com.zaldaria.androidenjoybet.MyApplication;
import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.common.AppConstants;
import com.zaldaria.androidenjoybet.utils.AppInfoUtils;
import com.zaldaria.androidenjoybet.utils.SpUtils;
import com.zaldaria.androidenjoybet.utils.ToastUtils;
import com.zaldaria.androidenjoybet.dialog.DialogHelper;
import com.zaldaria.androidenjoybet.tools.MenuDialog;
import com.zaldaria.androidenjoybet.ui.BaseFragment;
import com.zaldaria.androidenjoybet.ui.activity.AboutActivity;
import com.zaldaria.androidenjoybet.ui.activity.DailyRewardsActivity;
import com.zaldaria.androidenjoybet.ui.activity.IntroductionListActivity;
import com.zaldaria.androidenjoybet.ui.activity.LoginActivity;
import com.zaldaria.androidenjoybet.ui.activity.MainActivity;
import com.zaldaria.androidenjoybet.ui.activity.SMSMobileActivity;
import com.zaldaria.androidenjoybet.ui.activity.WebBannerActivity;
import com.zaldaria.androidenjoybet.ui.activity.WebIntroductionDetailsActivity;
import com.zaldaria.androidenjoybet.ui.activity.WebInvitationActivity;

/**
 * One listener instance serves every row; onClick tells the rows apart by view id.
 */
public class MoreFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rl_fist_recharge)
    RelativeLayout rlFistRecharge;
    @BindView(R.id.rl_daily_rewards)
    RelativeLayout rlDailyRewards;
    @BindView(R.id.rl_rules)
    RelativeLayout rlRules;
    @BindView(R.id.rl_custom_service)
    RelativeLayout rlCustomService;
    @BindView(R.id.rl_invitation_code)
    RelativeLayout rlInvitationCode;
    @BindView(R.id.tv_invitation_code)
    TextView tvInvitationCode;
    @BindView(R.id.iv_invitation_red)
    ImageView ivInvitationRed;
    @BindView(R.id.rl_faqs)
    RelativeLayout rlFaqs;
    @BindView(R.id.iv_faqs)
    ImageView ivFaqs;
    @BindView(R.id.llFaqs)
    LinearLayout llFaqs;
    @BindView(R.id.rl_faqs_bet)
    RelativeLayout rlFaqsBet;
    @BindView(R.id.rl_faqs_deposit)
    RelativeLayout rlFaqsDeposit;
    @BindView(R.id.rl_faqs_registration)
    RelativeLayout rlFaqsRegistration;
    @BindView(R.id.rl_faqs_withdraw)
    RelativeLayout rlFaqsWithdraw;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.rl_register)
    RelativeLayout rlRegister;

    /**
     * Created on the first tap on the version row and then reused, so later taps show the same
     * dialog instance.
     */
    private MenuDialog menuDialog;
    /**
     * Null until createView runs, which is why updateAccountRows checks it before reading stored
     * values.
     */
    private Context context;
    @Override
    protected void initViews() {
        tvTitle.setText(context.getResources().getText(R.string.more));
        // The version name from AppInfoUtils fills the placeholder in the app_version string
        // resource through String.format.
        tvVersion.setText(String.format(context.getResources().getString(R.string.app_version),AppInfoUtils.getVersionName(context)));
        // A row not registered here never reaches onClick, even though onClick has a case for its
        // id.
        rlFistRecharge.setOnClickListener(this);
        rlDailyRewards.setOnClickListener(this);
        rlRules.setOnClickListener(this);
        rlCustomService.setOnClickListener(this);
        rlFaqs.setOnClickListener(this);
        rlFaqsBet.setOnClickListener(this);
        rlFaqsDeposit.setOnClickListener(this);
        rlFaqsRegistration.setOnClickListener(this);
        rlFaqsWithdraw.setOnClickListener(this);
        rlVersion.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        rlRegister.setOnClickListener(this);
        rlInvitationCode.setOnClickListener(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity is kept as the context for every later call.
        context = getActivity();
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    /**
     * Each row is re-evaluated on every call, so it hides again when the stored switch turns off.
     */
    public void updateTaskRows() {
        // The view fields are null before binding and after MoreFragment_ViewBinding.unbind clears
        // them, so this public method checks each one before touching it.
        if (null != rlDailyRewards) {
            // Only a stored value of exactly 1 shows the row; any other stored value hides it.
            if (1 == SpUtils.getInt(context, "cfg", "tasksSwitch")) {
                rlDailyRewards.setVisibility(View.VISIBLE);
            } else {
                rlDailyRewards.setVisibility(View.GONE);
            }
        }
        if (null != rlFistRecharge) {
            if (1 == SpUtils.getInt(context, "cfg", "firstRecharge")) {
                rlFistRecharge.setVisibility(View.VISIBLE);
            } else {
                rlFistRecharge.setVisibility(View.GONE);
            }
        }
    }

    public void updateAccountRows() {
        if(null != rlRegister){
            // The register row is shown only while no account phone is stored; TextUtils.isEmpty
            // treats both null and "" as absent.
            String accountPhone = SpUtils.getString(context,"user_message", "accountPhone");
            if(TextUtils.isEmpty(accountPhone)){
                rlRegister.setVisibility(View.VISIBLE);
            }else{
                rlRegister.setVisibility(View.GONE);
            }
        }
        // Unlike the block above, this one also checks context, because SpUtils reads through it.
        if(null != context && null != rlInvitationCode && null != tvInvitationCode){
            String inviteCode = SpUtils.getString(context, "user_message", "user_invite_code");
            if(TextUtils.isEmpty(inviteCode)){
                rlInvitationCode.setVisibility(View.GONE);
                // The text is cleared as well as the row hidden, so a previous user's code does
                // not stay in the view.
                tvInvitationCode.setText("");
            } else {
                rlInvitationCode.setVisibility(View.VISIBLE);
                tvInvitationCode.setText(inviteCode);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Ids without a case fall through and do nothing.
        switch (v.getId()) {
            case R.id.rl_fist_recharge:
                intent = new Intent(context, WebBannerActivity.class);
                intent.putExtra("from", 4);
                intent.putExtra("path", AppConstants.FIRST_RECHARGE_PATH);
                startActivity(intent);
                break;
            case R.id.rl_daily_rewards:
                // An empty MyApplication.token counts as logged out, so the tap goes to
                // LoginActivity with webFrom and actionType extras instead of opening the rewards
                // screen.
                if(TextUtils.isEmpty(MyApplication.token)){
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("webFrom", 4);
                    intent.putExtra("actionType", 3);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(context, DailyRewardsActivity.class));
                }
                break;
            case R.id.rl_rules:
                // A stored value of 1 opens the list screen; any other value opens a single web
                // page with a fixed "from" extra.
                int gamesPageShow = SpUtils.getInt(context, "cfg", "gamesPageShow");
                if (1 == gamesPageShow) {
                    startActivity(new Intent(context, IntroductionListActivity.class));
                } else {
                    intent = new Intent(context, WebIntroductionDetailsActivity.class);
                    intent.putExtra("from", 33333);
                    startActivity(intent);
                }
                break;
            case R.id.rl_custom_service:
                // Chat does not start here directly; it waits for the storage permission check.
                requestStoragePermission();
                break;
            case R.id.rl_invitation_code:
                // With inviteSwitch at 1 the invitation page opens; otherwise the stored invite
                // message is copied to the clipboard.
                int invSwitch  = SpUtils.getInt(context, "cfg", "inviteSwitch");
                if (1 == invSwitch) {
                    startActivity(new Intent(context, WebInvitationActivity.class));
                } else {
                    String inviteMsg = SpUtils.getString(context, "user_message", "user_invite_msg");
                    // If no invite message is stored, the tap does nothing at all.
                    if (!TextUtils.isEmpty(inviteMsg)) {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", inviteMsg);
                        // getSystemService can return null; the copy-success dialog appears only
                        // after the clip is actually set.
                        if(null != clipboard){
                            clipboard.setPrimaryClip(clip);
                            DialogHelper.showCopySuccess(context);
                        }

                    }
                }
                break;
            case R.id.rl_faqs:
                // The sublist's visibility is the only toggle state; the arrow is turned to 90
                // degrees when the list opens and back to 0 when it closes.
                if (llFaqs.getVisibility() == View.VISIBLE) {
                    llFaqs.setVisibility(View.GONE);
                    ivFaqs.setRotation(0);
                } else {
                    llFaqs.setVisibility(View.VISIBLE);
                    ivFaqs.setRotation(90);
                }
                break;
            case R.id.rl_faqs_registration:
                // The four FAQ rows open the same activity and differ only in the "from" extra
                // they pass.
                intent = new Intent(context, WebIntroductionDetailsActivity.class);
                intent.putExtra("from", 5003);
                startActivity(intent);
                break;
            case R.id.rl_faqs_bet:
                intent = new Intent(context, WebIntroductionDetailsActivity.class);
                intent.putExtra("from", 5001);
                startActivity(intent);
                break;
            case R.id.rl_faqs_deposit:
                intent = new Intent(context, WebIntroductionDetailsActivity.class);
                intent.putExtra("from", 5002);
                startActivity(intent);
                break;
            case R.id.rl_faqs_withdraw:
                intent = new Intent(context, WebIntroductionDetailsActivity.class);
                intent.putExtra("from", 5004);
                startActivity(intent);
                break;
            case R.id.rl_version:
                // The dialog is built with the child fragment manager, so it belongs to this
                // fragment rather than to the activity.
                if (null == menuDialog) {
                    menuDialog = new MenuDialog(context, getChildFragmentManager());
                }
                menuDialog.show(true);
                break;
            case R.id.rl_about:
                startActivity(new Intent(context, AboutActivity.class));
                break;
            case R.id.rl_register:
                intent = new Intent(context, SMSMobileActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Request code 1 here must match the code checked in onRequestPermissionsResult.
     */
    private void requestStoragePermission(){
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Asks through this fragment, so its onRequestPermissionsResult gets the result.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE },1);
        } else {
            startLiveChat();
        }
    }

    /**
     * Builds the chat intent from a ChatWindowConfiguration bundle and adds the stored account
     * phone as visitor name and the stored email as visitor email, each only when present.
     */
    private void startLiveChat() {

        Intent intent = new Intent(context, ChatWindowActivity.class);
        ChatWindowConfiguration.Builder sessionBuilder = new ChatWindowConfiguration.Builder();
        sessionBuilder.setLicenceNumber("YOUR_LIVECHAT_LICENCE_NUMBER");
        Bundle sessionBundle = sessionBuilder.build().asBundle();

        String accountPhone = SpUtils.getString(context, "user_message", "accountPhone");
        if (!TextUtils.isEmpty(accountPhone)) {
            intent.putExtra("KEY_VISITOR_NAME", accountPhone);
        }
        String emailAddress = SpUtils.getString(context, "user_message", "user_email");
        if (!TextUtils.isEmpty(emailAddress)) {
            intent.putExtra("KEY_VISITOR_EMAIL", emailAddress);
        }

        // The session bundle is merged into the same intent that already holds the visitor extras.
        intent.putExtras(sessionBundle);

        startActivity(intent);
    }

    /**
     * Results for any request code other than 1 are ignored.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                         @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults array, as when the request is cancelled, is handled like a
            // denial and shows the toast.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                // Re-entering the check rather than calling startLiveChat directly means chat
                // starts only after checkSelfPermission confirms the grant.
                requestStoragePermission();
            } else {
                ToastUtils.show(context, getResources().getString(R.string.msg_authorization_failed));
            }
        }
    }
    @Override
    public void onResume() {
        // Refreshing here rather than only in initViews picks up login, invite-code and switch
        // changes made on other screens.
        super.onResume();
        updateAccountRows();
        updateTaskRows();
    }
}
