/*
 * Holds the app's shared configuration as static fields: server endpoints for login, content
 * lists, payments, replies and subscriptions, the app id built into several query strings and
 * image base paths, lock screen settings, permissions with display names, and tab colors.
 */
package cydavio.zroad.app;

import android.Manifest;

public class Constant {
  /**
   * shareUrl uses a different host from the content management endpoints below.
   */
  static final String shareUrl = "http://share.broadcast.example";

  static final String loginPath = "https://cms.vendor.example/api/app_proc/app_login";
  /**
   * The app id is written literally in this query string rather than taken from appID, so both
   * must change together.
   */
  static final String initJsonUrl = "http://cms.vendor.example/api/app?app_id=178";
  static final String infoPath = "http://cms.vendor.example/api/app_proc/app_start2";
  /**
   * nickNamePath and nicknameIdPasswordPath hold the same endpoint value.
   */
  static final String nickNamePath = "https://cms.vendor.example/api/app_proc/app_start";
  static final String nicknameIdPasswordPath = "https://cms.vendor.example/api/app_proc/app_start";
  static final String playHitPath = "http://cms.vendor.example/api/app_proc/hits_proc";
  static final String loadBannerHitPath = "http://cms.vendor.example/api/app_proc/img_ban_count";
  static final String favoritePath = "http://cms.vendor.example/api/app_proc/goods_proc2";
  static final String infoFcmYnPath = "http://cms.vendor.example/api/app_proc/app_alarm";
  static final String fcmPath = "http://cms.vendor.example/api/app_proc/alarm";
  /**
   * appID is declared further down, but as a static final int set from a literal it is a
   * compile-time constant, so it is already 178 when these strings are built.
   */
  static final String userInfoJoinPath = "https://cms.vendor.example/members/join/?app_id=" + Constant.appID + "&mem_id=";  // mem_id : 유저아이디를 붙여야한다.
  static final String userInfoUpdatePath = "https://cms.vendor.example/members/modify2/?app_id=" + Constant.appID + "&mem_id=";  // mem_id : 유저아이디를 붙여야한다.
  static final String findIdPasswordPath = "https://cms.vendor.example/members/findpasswd2/?app_id=" + Constant.appID + "&mem_id=";  // mem_id : 이메일 주소를 붙여야한다.
  static final String liveContentPath = "http://cms.vendor.example/front/view/live_view?app_id=" + Constant.appID + "&men_id=";  // 마지막에 mem_id=... 을 붙여야한다.
  static final String vodContentWebListPath = "http://cms.vendor.example/front/view/vod_view?app_id=" + Constant.appID + "&men_id=";  // 마지막에 mem_id=... 을 붙여야한다.
  static final String vodContentListPath = "http://cms.vendor.example/api/app_proc/medialist2";
  static final String vodHorizontalVerticalContentListPath = "http://cms.vendor.example/api/app_proc/mediaList3";
  static final String aodContentListPath = "http://cms.vendor.example/api/app_proc/medialist4";
  static final String webBoardPagePath = "http://cms.vendor.example/board/app/";
  static final String paymentInfoPath = "";
  /**
   * The payment and device endpoints use a different host from most other paths.
   */
  static final String paymentAuthPath = "http://api.vendor.example/api/app_proc/get_payment_check_new";
  static final String registerDeviceInfoPath = "";
  static final String registerDevicePath = "http://api.vendor.example/api/app_proc/device_delete_act";
  static final String userPaymentDeviceAuthPath = "http://api.vendor.example/api/app_proc/get_payment_device_check_new";
  static final String scheduleLivePath = "http://cms.vendor.example/api/app_proc/get_live_channel2";
  static final String scheduleLiveContentPath = "http://cms.vendor.example/api/app_proc/get_schedule_content2";
  static final String liveVodPath = "http://cms.vendor.example/api/app_proc/get_live_url2";

  static final boolean isApplyLockScreenToApp = false; // 잠금화면으로 사용 시 True
  static final String lockScreenAdBannerPath = "https://www.partner.example/api/joy_app";
  /**
   * Downloaded by CustomAlertActivity.startBibleDownload into the app database file app_bible.db.
   */
  static final String lockScreenBibleDbPath = "http://origin.vod.partner.example/cts/etc/app_bible.db";

  //////////////////////////// set default and download image path
  static final String defaultImagePath = "http://cms.vendor.example/uploads/member/";
  static final int appID = 178;
  /**
   * The five download image bases are identical strings ending with the app id, so with appID 178
   * they all end in /images/178; editing one leaves the others unchanged.
   */
  static final String downloadImagePath = "https://s3.ap-northeast-2.amazonaws.com/poc-4-mediaconvert-seoul2/images/" + appID;
  static final String downloadMenuImagePath = "https://s3.ap-northeast-2.amazonaws.com/poc-4-mediaconvert-seoul2/images/" + appID;
  static final String downloadCategoryImagePath = "https://s3.ap-northeast-2.amazonaws.com/poc-4-mediaconvert-seoul2/images/" + appID;
  static final String downloadProgramImagePath = "https://s3.ap-northeast-2.amazonaws.com/poc-4-mediaconvert-seoul2/images/" + appID;
  static final String downloadContentImagePath = "https://s3.ap-northeast-2.amazonaws.com/poc-4-mediaconvert-seoul2/images/" + appID;

  static final int replyItemCount = 30;
  static final String replyPath = "http://cms.vendor.example/api/app_proc/app_comment";

  static final String subscribeListPath = "http://cms.vendor.example/api/app_proc/subscribe_proc2";
  static final String subscribeListAllPath = "http://cms.vendor.example/api/app_proc/full_subscribe";
  static final int subscribeItemCount = 30;
  static final String googleApiKey = "YOUR_FCM_SERVER_KEY";

  //// permission code ////
  static String[] permissionArrayList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
  /**
   * Parallel to permissionArrayList: the name at index i labels the permission at index i, so both
   * arrays must keep the same order and length, three entries each.
   */
  static String[] permissionNameArrayList = new String[]{"외부저장소 읽기", "외부저장소 쓰기", "카메라 사용"};
  static String[] permissionPhoneStateArrayList = new String[]{Manifest.permission.READ_PHONE_STATE};
  /**
   * The same pairing holds for the single phone state permission and its label.
   */
  static String[] permissionNamePhoneStateArrayList = new String[]{"전화상태"};

  /**
   * Colors are #RRGGBB hex strings: black tab text, with the same red for the indicator and the
   * selected tab text.
   */
  static final String myPageTabTextColor = "#000000";
  static final String myPageTabIndicatorColor = "#FF3333";
  static final String myPageSelectedTabTextColor = "#FF3333";

  // aod notification title
  static final String aodNotificationContentTitle = "다국가를 위한 모국방송 Live Service";
}
