/*
 * Pairs each remote configuration key with the string the app falls back to, as constants of one
 * enum whose two properties are both plain text. Flags and numbers are stored as text such as
 * "false" or "1500", and structured settings as JSON documents, so a reader must parse the string
 * into the type it expects. Most defaults are literals, but four are computed once, when the enum
 * class is first initialized, from other types: a playlist period slug, two serialized config
 * objects and a banner-ad JSON builder. Constant names and keys often differ, so lookups by key
 * must use remoteConfigTag, not name.
 */
package com.fennenex.player.letras.remoteconfig

import com.fennenex.player.letras.enums.PlaylistPeriod
import unnamed.AcademySubscriptionConfig
import unnamed.BannersAdDefaults
import unnamed.RemoteConfigSnapshot
import unnamed.toJson

/**
 * remoteConfigTag is the key read from the remote service and defaultValue is the text used in its
 * place; both are fixed per constant, and a tag shared by two constants would make them read the
 * same remote value.
 */
enum class RemoteConfigValue(val remoteConfigTag: String, val defaultValue: String) {
    /**
     * YOUTUBE_API_BASE_URL below has the same default host as this constant, though the two read
     * different keys.
     */
    VIDEO_BASE_URL(
        remoteConfigTag = "base_video_url",
        defaultValue = "https://search.cdn.example/"
    ),
    SOLR_BASE_URL(
        remoteConfigTag = "base_solr_url",
        defaultValue = "https://search.cdn.example/lyrics/"
    ),
    LETRAS_BASE_URL(
        remoteConfigTag = "letras_base_url",
        defaultValue = "https://lyrics.example/"
    ),
    ACADEMY_GRAPHQL_URL(
        remoteConfigTag = "academy_graphql_url",
        defaultValue = "https://api.academy.example/graphql"
    ),
    ACCOUNTS_GRAPHQL_URL(
        remoteConfigTag = "accounts_graphql_url",
        defaultValue = "https://id.accounts.example/api/graphql"
    ),
    ACCOUNTS_SERVICE_URL(
        remoteConfigTag = "accounts_service_url",
        defaultValue = "https://accounts.service.example/"
    ),
    ACADEMY_REST_URL(
        remoteConfigTag = "academy_rest_url",
        defaultValue = "https://api.academy.example/api/"
    ),
    YOUTUBE_API_BASE_URL(
        remoteConfigTag = "base_youtube_api_url",
        defaultValue = "https://search.cdn.example/"
    ),
    ACADEMY_LANDING_PAGE_VIDEO_THUMB_URL(
        remoteConfigTag = "academy_landing_page_video_thumb_url",
        defaultValue = "https://img.youtube.com/vi/Lv0MDTQm-fA/maxresdefault.jpg"
    ),
    ACADEMY_LANDING_PAGE_VIDEO_YOUTUBE_ID(
        remoteConfigTag = "academy_landing_page_video_youtube_id",
        defaultValue = "Lv0MDTQm-fA"
    ),
    /**
     * toJson runs during enum initialization, so a failure while serializing
     * AcademySubscriptionConfig.default would surface on first access to any constant of this
     * enum, not just this one.
     */
    ACADEMY_SUBSCRIPTION_CONFIG(
        remoteConfigTag = "academy_subscription_config",
        defaultValue = AcademySubscriptionConfig.default.toJson()
    ),
    /**
     * The name and the key differ here: the name says V3, while the key is base_letras_api_url.
     */
    API_V3_BASE_URL(
        remoteConfigTag = "base_letras_api_url",
        defaultValue = "https://api.lyrics.example/v3/"
    ),
    SKIP_CACHE_BASE_URL(
        remoteConfigTag = "skip_cache_base_letras_api_url",
        defaultValue = "https://hits.lyrics.example/api/v3/"
    ),
    /**
     * Stored as the slug of PlaylistPeriod.RECENT, so turning the value back into a period means
     * matching slugs, not enum names.
     */
    PLAYLISTS_ORDER(remoteConfigTag = "playlists_order", defaultValue = PlaylistPeriod.RECENT.slug),
    PREMIUM_SUBSCRIPTION_CONFIG(
        remoteConfigTag = "premium_subscriptions_config",
        defaultValue = RemoteConfigSnapshot.defaultConfig.toJson()
    ),
    ENDLESS_LOADING_SAFE_CHECK_ENABLED(
        remoteConfigTag = "endless_loading_safe_check_enabled",
        defaultValue = "false"
    ),
    /**
     * trimIndent drops the leading blank line and the shared indentation, so the default starts
     * with the opening brace. The values give a 3-day wait after a tap outside the modal or on
     * reject, 30 days once rejections reach the limit of 10, and at least 2 minutes on the lyrics
     * screen.
     */
    RATE_APP_CONFIG(
        remoteConfigTag = "popup_rate_the_app",
        defaultValue = """
        {
          "waiting_time_in_days_when_user_click_outside_modal": 3,
          "waiting_time_in_days_when_user_click_in_the_reject_button": 3,
          "waiting_time_in_days_when_modal_is_rejected_too_many_times": 30,
          "min_waiting_time_in_minutes_at_the_lyrics_screen": 2,
          "limit_of_rejections_count": 10
        }""".trimIndent()
    ),
    SOLR_MAX_ERRORS(
        remoteConfigTag = "solr_max_errors",
        defaultValue = "0"
    ),
    COLLAPSED_LOCAL_SEARCH_RESULTS_ENABLED(
        remoteConfigTag = "collapsed_local_search_results_enabled",
        defaultValue = "true"
    ),
    /**
     * The key omits the outside_app part that the constant name carries.
     */
    FLOATING_VIDEO_FEATURE_OUTSIDE_APP_ENABLED(
        remoteConfigTag = "floating_video_feature_enabled",
        defaultValue = "false"
    ),
    LETRAS_ACADEMY_TAB_ENABLED(
        remoteConfigTag = "letras_academy_enabled",
        defaultValue = "false"
    ),
    /**
     * All four version thresholds default to 0.
     */
    LETRAS_ACADEMY_VERSIONS(
        remoteConfigTag = "academy_versions",
        defaultValue = """
        {
          "min_api16_ideal": 0,
          "min_api16_required": 0,
          "min_api19_ideal": 0,
          "min_api19_required": 0
        }""".trimIndent()
    ),
    LETRAS_ACADEMY_WELCOME_URL_V2(
        remoteConfigTag = "letras_academy_welcome_url_v2",
        defaultValue = ""
    ),
    /**
     * By default only is_enabled_for_moderators is true; the general switch and the other user
     * groups stay false.
     */
    LETRAS_ACADEMY_FRAMEWORK_ENABLED(
        remoteConfigTag = "letras_academy_framework_enabled",
        defaultValue = """
        {
          "is_enabled": false,
          "is_enabled_for_subscribers": false,
          "is_enabled_for_users_with_active_contracts": false,
          "is_enabled_for_teachers": false,
          "is_enabled_for_moderators": true
        }""".trimIndent()
    ),
    /**
     * Off by default, with empty start and end dates.
     */
    BLACK_FRIDAY_DATA(
        remoteConfigTag = "black_friday_data",
        defaultValue = """
        {
          "start_date": "",
          "end_date": "",
          "is_enabled": false
        }""".trimIndent()
    ),
    ENGLISH_MUSIC_WEEK_DATA(
        remoteConfigTag = "english_music_week_2024_data",
        defaultValue = """
        {
            "is_enabled": false,
            "id": "",
            "start_date": "",
            "end_date": "",
            "highlight_image": "",
            "highlight_text": "",
            "highlight_button_text": "",
            "highlight_url": "",
            "market_card_thumb_url": "",
            "market_card_bg_color_start": "",
            "market_card_bg_color_end": "",
            "market_card_fg_color": "",
            "market_card_title": "",
            "market_card_subtitle": "",
            "market_card_url": ""
        }""".trimIndent()
    ),
    LETRAS_ACADEMY_INITIAL_TAB(
        remoteConfigTag = "letras_academy_initial_segment",
        defaultValue = "professores"
    ),
    SHAZAM_KIT_TOKEN(
        remoteConfigTag = "shazam_kit_token",
        defaultValue = ""
    ),
    /**
     * The feature is on by default, even though the matching SHAZAM_KIT_TOKEN default above is
     * empty.
     */
    SHAZAM_KIT_ENABLED(
        remoteConfigTag = "shazam_kit_enabled",
        defaultValue = "true"
    ),
    LYRICS_TRANSLATION_BUTTON_ACTION(
        remoteConfigTag = "lyrics_translation_button_action",
        defaultValue = "show_only_translation",
    ),
    /**
     * A JSON object keyed by language code (en, pt, es); the landing-page constant below has the
     * same default text under a different key.
     */
    SUBSCRIPTION_PLAN_BUTTON_TRIAL_UNAVAILABLE_TEXT(
        remoteConfigTag = "subscription_plan_button_trial_unavailable_text",
        defaultValue = """
            {
                "en": "Subscribe to Letras Academy",
                "pt": "Assine o Letras Academy",
                "es": "Suscríbete a Letras Academy"
            }
        """.trimIndent(),
    ),
    LANDING_PAGE_SUBSCRIPTION_BUTTON_TRIAL_UNAVAILABLE_TEXT(
        remoteConfigTag = "landing_page_subscription_button_trial_unavailable_text",
        defaultValue = """
            {
                "en": "Subscribe to Letras Academy",
                "pt": "Assine o Letras Academy",
                "es": "Suscríbete a Letras Academy"
            }
        """.trimIndent(),
    ),
    REGIONS(
        remoteConfigTag = "regions",
        defaultValue = "",
    ),

    BANNERS_AD_CONFIG(
        remoteConfigTag = "banners_ad_config",
        defaultValue = BannersAdDefaults.defaultConfigJson(),
    ),

    /**
     * Both placements share one shape by default: one view per session, no daily cap (null), an
     * empty delay list, no prebid networks and a 30-second retry after a failure.
     */
    INTERSTITIAL_CONFIG_V2(
        remoteConfigTag = "interstitial_config_v2",
        defaultValue = """
            {
              "lyricsInterstitial": {
                "network": "ad_mob",
                "id": "ca-app-pub-0000000000000000/0000000001",
                "amountPerDay": null,
                "amountPerSession": 1,
                "delayBetweenViews": [],
                "lastSeenPersistsBetweenSessions": false,
                "isEnabled": true,
                "secondsToRetryOnFail": 30,
                "prebidNetworks": []
              },
              "appOpenAd": {
                "network": "ad_mob",
                "id": "ca-app-pub-0000000000000000/0000000002",
                "amountPerDay": null,
                "amountPerSession": 1,
                "delayBetweenViews": [],
                "lastSeenPersistsBetweenSessions": false,
                "isEnabled": true,
                "secondsToRetryOnFail": 30,
                "prebidNetworks": []
              }
            }
        """.trimIndent()
    ),
    /**
     * The key puts the wait in milliseconds, so 5000 is 5 seconds; showing on hot start is off.
     */
    APP_START_ADS_CONFIG(
        remoteConfigTag = "app_start_ads_config",
        defaultValue = """
            {
              "wait_time_ms": 5000,
              "enable_on_hot_start":false
            }
        """.trimIndent()
    ),
    /**
     * Kept as text, so callers must parse the 1500 into a number themselves.
     */
    AD_MANAGER_PREBID_TIMEOUT(
        remoteConfigTag = "ad_manager_prebid_timeout",
        defaultValue = "1500",
    ),
    MIX_PANEL_TOKEN(
        remoteConfigTag = "mixpanel_project_token",
        defaultValue = "",
    ),
    /**
     * Off by default, and its token in MIX_PANEL_TOKEN also defaults to empty.
     */
    MIX_PANEL_ENABLED(
        remoteConfigTag = "mixpanel_enabled",
        defaultValue = "false",
    ),
    SUBSCRIPTION_ON_ONBOARDING_ENABLED(
        remoteConfigTag = "subscription_on_onboarding_enabled",
        defaultValue = "false",
    ),
    /**
     * isEnabled is false and url is null by default; this raw string is not passed through
     * trimIndent, so it keeps a leading line break and indentation, which JSON whitespace rules
     * allow.
     */
    CHATBOT_CONFIG(
        remoteConfigTag = "chatbot_config",
        defaultValue = """
            {
                "isEnabled": false,
                "url": null
            }
        """,
    ),
}
