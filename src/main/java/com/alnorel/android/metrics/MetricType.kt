/*
 * Lists the metric event kinds for calls, device setup and care video. CareTimelineEvent sends a
 * constant's name as the event type, so renaming a constant changes what is reported.
 */
package com.alnorel.android.metrics

enum class MetricType {
    // Call metrics
    call_initiate,
    call_start,
    call_end,
    call_deinit,
    call_stat,
    /**
     * CallUpdate passes the literal "call_update" instead of this constant, so both spellings must
     * stay identical.
     */
    call_update,
    call_first_frame,
    call_audio_update,
    call_audio_stop,

    petc_init,
    petc_destroy,
    petc_net_on_connect,
    started,

    /**
     * Setup-flow events begin here; keep the snake_case names because they are sent as they are
     * written.
     */
    model_selected,
    viewed_initial_instructions,
    entered_setup_mode,

    going_back,
    location_permission_requested,
    location_permission_granted,
    wifi_networks_listed,
    network_selected,
    network_password_entered,
    network_password_checked,
    network_connection_checked,
    manual_setup_started,
    network_name_set,
    network_security_set,

    device_online,
    setup_completed,

    cam_version_selection_opened,
    cam_version_selected,

    qr_scan_initiated,
    qr_generated,
    qr_scanned,

    connection_pending,
    bt_device_found,
    bt_device_selected,
    bt_device_selection_confirmed,
    device_data_obtained,
    device_data_verified,
    device_data_updated,
    dhcp_checked,
    dns_checked,
    signaling_checked,
    /**
     * These are the failure counterparts of the dhcp, dns and signaling checks above.
     */
    dhcp_failed,
    dns_failed,
    signaling_failed,
    setup_via_wifi_started,
    setup_via_wifi_mobile_data_disabled,
    get_help,
    oh_bummer,
    bt_on_request,
    bt_on_allowed,
    bt_on_denied,

    /**
     * Problem and recovery events raised when setup cannot go ahead normally.
     */
    not_in_setup_mode,
    devices_not_found,
    specific_device_not_found,
    connection_quality_issues,
    connection_quality_recheck,
    connection_quality_skip,
    connection_quality_failed,
    network_connection_failed,
    network_password_failed,
    self_checks_relaunched,
    reset_and_try_again,
    alexa_setup_started,
    alexa_setup_declined,
    entered_motion_settings,
    completed_motion_settings,
    skipped_motion_settings,

    /**
     * Care video playback events; decoder failures have their own constant, separate from other
     * errors.
     */
    care_video_opened,
    care_video_started,
    care_video_error,
    care_video_decoder_error
}
