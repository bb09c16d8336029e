/*
 * Maps layout resource ids, root-view tag strings and small integer indexes to the data binding
 * objects and names they stand for in this app's layouts. getDataBinder takes a layout id and
 * passes the given view and binding component to the static bind method of the matching generated
 * binding class, returning null for an id it does not list. getLayoutId turns a tag of the form
 * "layout/<name>_0" back into that layout's id, with 0 as the no-match result, so a caller holding
 * only a view's tag can get an id here and then pass it to getDataBinder. convertBrIdToString
 * looks up a name by position in a fixed string table held by a nested class. No per-instance
 * state exists; each method reads only its arguments and static data, so calls may come in any
 * order.
 */
package android.databinding;

/**
 * Package-private, so only code in the android.databinding package can create or call it; because
 * no field belongs to an instance, any two instances give the same answer to every query.
 */
class DataBinderMapper {

    final static int TARGET_MIN_SDK = 19;

    /**
     * Does no setup, since every lookup below depends only on its parameters and on static tables.
     */
    public DataBinderMapper() {}

    /**
     * Builds the binding for one already inflated layout: the layout id picks a generated binding
     * class, whose static bind(view, bindingComponent) is called with the caller's arguments
     * unchanged, and its return value becomes the result. For example, layoutId equal to
     * R.layout.item_bill returns ItemBillBinding.bind(view, bindingComponent). An id not listed in
     * the switch, including the 0 that getLayoutId gives for no match, yields null, so callers
     * must check for null before using the binding. The view and component are passed through
     * without any check here.
     */
    public android.databinding.ViewDataBinding getDataBinder(
            android.databinding.DataBindingComponent bindingComponent, android.view.View view,
            int layoutId) {
        // Each case label is an R.layout constant, so the switch compiles only while every such
        // field is a compile-time constant and no two share a value; adding a layout means adding
        // one case that pairs its id with its binding class, and a case naming the wrong class
        // would hand the view to the wrong bind method.
        switch (layoutId) {
            // Cases run in alphabetical order of layout name, first activity_, then content_,
            // fragment_, item_ and popupwindow_ layouts; an int switch picks the single equal
            // label, so this order affects reading only, not which case matches.
            case com.cn.telvalio.R.layout.activity_audit_lot:
                return com.cn.telvalio.databinding.ActivityAuditLotBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_audit_park_list:
                return com.cn.telvalio.databinding.ActivityAuditParkListBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_bill_add:
                return com.cn.telvalio.databinding.ActivityBillAddBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_bill_info:
                return com.cn.telvalio.databinding.ActivityBillInfoBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_bill_record:
                return com.cn.telvalio.databinding.ActivityBillRecordBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_booked_info:
                return com.cn.telvalio.databinding.ActivityBookedInfoBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_charge:
                return com.cn.telvalio.databinding.ActivityChargeBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_comment:
                return com.cn.telvalio.databinding.ActivityCommentBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_cooperative:
                return com.cn.telvalio.databinding.ActivityCooperativeBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_dense_payment:
                return com.cn.telvalio.databinding.ActivityDensePaymentBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_hello:
                return com.cn.telvalio.databinding.ActivityHelloBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_login:
                return com.cn.telvalio.databinding.ActivityLoginBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_main:
                return com.cn.telvalio.databinding.ActivityMainBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_map:
                return com.cn.telvalio.databinding.ActivityMapBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_message:
                return com.cn.telvalio.databinding.ActivityMessageBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_monthly:
                return com.cn.telvalio.databinding.ActivityMonthlyBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_monthly_payment_record:
                return com.cn.telvalio.databinding.ActivityMonthlyPaymentRecordBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_nearby_park:
                return com.cn.telvalio.databinding.ActivityNearbyParkBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_off_dense_payment:
                return com.cn.telvalio.databinding.ActivityOffDensePaymentBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_park_info:
                return com.cn.telvalio.databinding.ActivityParkInfoBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_pay_succeed:
                return com.cn.telvalio.databinding.ActivityPaySucceedBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_payment_center:
                return com.cn.telvalio.databinding.ActivityPaymentCenterBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_plate_add:
                return com.cn.telvalio.databinding.ActivityPlateAddBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_plate_list:
                return com.cn.telvalio.databinding.ActivityPlateListBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_record:
                return com.cn.telvalio.databinding.ActivityRecordBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_rent:
                return com.cn.telvalio.databinding.ActivityRentBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_room_navi:
                return com.cn.telvalio.databinding.ActivityRoomNaviBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_search:
                return com.cn.telvalio.databinding.ActivitySearchBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_self_maintenance_plate:
                return com.cn.telvalio.databinding.ActivitySelfMaintenancePlateBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_start:
                return com.cn.telvalio.databinding.ActivityStartBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_tmp_info:
                return com.cn.telvalio.databinding.ActivityTmpInfoBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_tmp_search:
                return com.cn.telvalio.databinding.ActivityTmpSearchBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_tmp_user_change:
                return com.cn.telvalio.databinding.ActivityTmpUserChangeBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_transactions:
                return com.cn.telvalio.databinding.ActivityTransactionsBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_union_card_add:
                return com.cn.telvalio.databinding.ActivityUnionCardAddBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_union_card_list:
                return com.cn.telvalio.databinding.ActivityUnionCardListBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_union_card_pay:
                return com.cn.telvalio.databinding.ActivityUnionCardPayBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_union_card_web:
                return com.cn.telvalio.databinding.ActivityUnionCardWebBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_wallet:
                return com.cn.telvalio.databinding.ActivityWalletBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_web:
                return com.cn.telvalio.databinding.ActivityWebBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.activity_withdraw:
                return com.cn.telvalio.databinding.ActivityWithdrawBinding.bind(view, bindingComponent);
            // The content_ layouts get their own binding classes, separate from the activity_ ones
            // with similar names; for example R.layout.content_login maps to ContentLoginBinding
            // while R.layout.activity_login above maps to ActivityLoginBinding, so the id passed
            // in alone decides which of the two classes is built.
            case com.cn.telvalio.R.layout.content_bill_add:
                return com.cn.telvalio.databinding.ContentBillAddBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.content_booked_info:
                return com.cn.telvalio.databinding.ContentBookedInfoBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.content_charge:
                return com.cn.telvalio.databinding.ContentChargeBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.content_login:
                return com.cn.telvalio.databinding.ContentLoginBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.content_payment_center:
                return com.cn.telvalio.databinding.ContentPaymentCenterBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.content_search:
                return com.cn.telvalio.databinding.ContentSearchBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.content_transactions:
                return com.cn.telvalio.databinding.ContentTransactionsBinding.bind(view, bindingComponent);
            // Fragment layouts follow the same naming pattern seen in every case here: the
            // snake-case layout name becomes the class name in upper camel case plus Binding, as
            // fragment_bill_record_unsend becomes FragmentBillRecordUnsendBinding.
            case com.cn.telvalio.R.layout.fragment_account:
                return com.cn.telvalio.databinding.FragmentAccountBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.fragment_bill_record_send:
                return com.cn.telvalio.databinding.FragmentBillRecordSendBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.fragment_bill_record_unsend:
                return com.cn.telvalio.databinding.FragmentBillRecordUnsendBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.fragment_friend_plate:
                return com.cn.telvalio.databinding.FragmentFriendPlateBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.fragment_hello:
                return com.cn.telvalio.databinding.FragmentHelloBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.fragment_main:
                return com.cn.telvalio.databinding.FragmentMainBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.fragment_my_plate:
                return com.cn.telvalio.databinding.FragmentMyPlateBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.fragment_record_rent:
                return com.cn.telvalio.databinding.FragmentRecordRentBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.fragment_record_share:
                return com.cn.telvalio.databinding.FragmentRecordShareBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.fragment_rent:
                return com.cn.telvalio.databinding.FragmentRentBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.fragment_rent_no_order:
                return com.cn.telvalio.databinding.FragmentRentNoOrderBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.fragment_rent_with_order:
                return com.cn.telvalio.databinding.FragmentRentWithOrderBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.fragment_share:
                return com.cn.telvalio.databinding.FragmentShareBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.fragment_share_no_parking_lot:
                return com.cn.telvalio.databinding.FragmentShareNoParkingLotBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.fragment_share_with_parking_lot:
                return com.cn.telvalio.databinding.FragmentShareWithParkingLotBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.fragment_tmp_friend:
                return com.cn.telvalio.databinding.FragmentTmpFriendBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.fragment_tmp_history:
                return com.cn.telvalio.databinding.FragmentTmpHistoryBinding.bind(view, bindingComponent);
            // The 36 item_ layouts form the largest group; nothing here caches results, so each
            // call invokes bind again even for the same layout id, and any reuse of a binding has
            // to happen in the caller.
            case com.cn.telvalio.R.layout.item_area:
                return com.cn.telvalio.databinding.ItemAreaBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_bill:
                return com.cn.telvalio.databinding.ItemBillBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_circle_plate:
                return com.cn.telvalio.databinding.ItemCirclePlateBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_city:
                return com.cn.telvalio.databinding.ItemCityBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_country:
                return com.cn.telvalio.databinding.ItemCountryBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_empty:
                return com.cn.telvalio.databinding.ItemEmptyBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_friend_plate:
                return com.cn.telvalio.databinding.ItemFriendPlateBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_friend_plate_normal:
                return com.cn.telvalio.databinding.ItemFriendPlateNormalBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_message:
                return com.cn.telvalio.databinding.ItemMessageBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_monthly_lot:
                return com.cn.telvalio.databinding.ItemMonthlyLotBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_monthly_query:
                return com.cn.telvalio.databinding.ItemMonthlyQueryBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_monthly_record:
                return com.cn.telvalio.databinding.ItemMonthlyRecordBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_parkinfo_empty:
                return com.cn.telvalio.databinding.ItemParkinfoEmptyBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_parkinfo_fare:
                return com.cn.telvalio.databinding.ItemParkinfoFareBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_parkinfo_noshare:
                return com.cn.telvalio.databinding.ItemParkinfoNoshareBinding.bind(view, bindingComponent);
            // A layout whose name extends another's, such as item_parkinfo_noshare_title next to
            // item_parkinfo_noshare, is still a separate id with its own binding class; matching
            // is by exact id, never by name prefix.
            case com.cn.telvalio.R.layout.item_parkinfo_noshare_title:
                return com.cn.telvalio.databinding.ItemParkinfoNoshareTitleBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_parkinfo_share:
                return com.cn.telvalio.databinding.ItemParkinfoShareBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_parkinfo_share_title:
                return com.cn.telvalio.databinding.ItemParkinfoShareTitleBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_parking_lot:
                return com.cn.telvalio.databinding.ItemParkingLotBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_plate:
                return com.cn.telvalio.databinding.ItemPlateBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_record_rent:
                return com.cn.telvalio.databinding.ItemRecordRentBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_record_share:
                return com.cn.telvalio.databinding.ItemRecordShareBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_rent_head:
                return com.cn.telvalio.databinding.ItemRentHeadBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_rent_item:
                return com.cn.telvalio.databinding.ItemRentItemBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_rent_more:
                return com.cn.telvalio.databinding.ItemRentMoreBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_search:
                return com.cn.telvalio.databinding.ItemSearchBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_search_list:
                return com.cn.telvalio.databinding.ItemSearchListBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_selfmaintenance_plate:
                return com.cn.telvalio.databinding.ItemSelfmaintenancePlateBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_share_parking_lot:
                return com.cn.telvalio.databinding.ItemShareParkingLotBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_share_parking_lot_review:
                return com.cn.telvalio.databinding.ItemShareParkingLotReviewBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_special_input:
                return com.cn.telvalio.databinding.ItemSpecialInputBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_square_plate:
                return com.cn.telvalio.databinding.ItemSquarePlateBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_tmp_friend_plate:
                return com.cn.telvalio.databinding.ItemTmpFriendPlateBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_tmp_order:
                return com.cn.telvalio.databinding.ItemTmpOrderBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_transactions:
                return com.cn.telvalio.databinding.ItemTransactionsBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.item_union_card:
                return com.cn.telvalio.databinding.ItemUnionCardBinding.bind(view, bindingComponent);
            // The popupwindow_ cases end the switch; since every case returns and there is no
            // default label, an id matching none of the 106 labels leaves the switch and reaches
            // the null return below.
            case com.cn.telvalio.R.layout.popupwindow_dense:
                return com.cn.telvalio.databinding.PopupwindowDenseBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.popupwindow_map_info:
                return com.cn.telvalio.databinding.PopupwindowMapInfoBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.popupwindow_monthly:
                return com.cn.telvalio.databinding.PopupwindowMonthlyBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.popupwindow_pay:
                return com.cn.telvalio.databinding.PopupwindowPayBinding.bind(view, bindingComponent);
            case com.cn.telvalio.R.layout.popupwindow_search:
                return com.cn.telvalio.databinding.PopupwindowSearchBinding.bind(view, bindingComponent);
        }
        // Reached only when no case matched, because every case returns directly; null here means
        // the id is not one of the labels above, such as the value 0.
        return null;
    }

    /**
     * Takes an array of views instead of one view; it ignores all three arguments and returns null
     * for every input, and it has package access rather than the public access of the single-view
     * form.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views,
                                                      int layoutId) {
        return null;
    }

    /**
     * Turns a tag string back into a layout id by exact, case-sensitive match against the strings
     * below, each of the form "layout/" + layout name + "_0"; the result is the R.layout constant
     * of that name. For example "layout/item_bill_0" yields R.layout.item_bill, while
     * "layout/item_bill_1", "item_bill" or "Layout/item_bill_0" match nothing and yield 0. Paired
     * with getDataBinder, a known tag gives a listed id, and that id then selects the bind call.
     */
    int getLayoutId(String tag) {
        // The null check must come first, because a Java switch on a null String throws
        // NullPointerException; returning 0 keeps null input on the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // A switch on a String compares by hashCode and then equals, so the order of the cases
        // below, which is not alphabetical, has no effect on the result, and strings sharing a
        // hash still match only their own label. Java rejects duplicate labels at compile time, so
        // each tag can appear just once and a new layout needs exactly one new tag string.
        switch (tag) {
            // The _0 suffix ends every tag listed; a tag with any other suffix for the same layout
            // name falls through to the 0 return, so only tags ending in _0 are resolved here.
            case "layout/activity_withdraw_0":
                return com.cn.telvalio.R.layout.activity_withdraw;
            case "layout/activity_tmp_info_0":
                return com.cn.telvalio.R.layout.activity_tmp_info;
            case "layout/activity_park_info_0":
                return com.cn.telvalio.R.layout.activity_park_info;
            case "layout/popupwindow_map_info_0":
                return com.cn.telvalio.R.layout.popupwindow_map_info;
            case "layout/item_message_0":
                return com.cn.telvalio.R.layout.item_message;
            case "layout/item_area_0":
                return com.cn.telvalio.R.layout.item_area;
            case "layout/item_bill_0":
                return com.cn.telvalio.R.layout.item_bill;
            case "layout/item_city_0":
                return com.cn.telvalio.R.layout.item_city;
            case "layout/activity_map_0":
                return com.cn.telvalio.R.layout.activity_map;
            case "layout/activity_web_0":
                return com.cn.telvalio.R.layout.activity_web;
            case "layout/activity_record_0":
                return com.cn.telvalio.R.layout.activity_record;
            case "layout/fragment_bill_record_send_0":
                return com.cn.telvalio.R.layout.fragment_bill_record_send;
            case "layout/activity_transactions_0":
                return com.cn.telvalio.R.layout.activity_transactions;
            case "layout/item_monthly_lot_0":
                return com.cn.telvalio.R.layout.item_monthly_lot;
            case "layout/activity_pay_succeed_0":
                return com.cn.telvalio.R.layout.activity_pay_succeed;
            case "layout/item_search_list_0":
                return com.cn.telvalio.R.layout.item_search_list;
            case "layout/item_circle_plate_0":
                return com.cn.telvalio.R.layout.item_circle_plate;
            case "layout/item_parkinfo_share_0":
                return com.cn.telvalio.R.layout.item_parkinfo_share;
            case "layout/item_empty_0":
                return com.cn.telvalio.R.layout.item_empty;
            case "layout/activity_union_card_add_0":
                return com.cn.telvalio.R.layout.activity_union_card_add;
            case "layout/activity_union_card_pay_0":
                return com.cn.telvalio.R.layout.activity_union_card_pay;
            case "layout/activity_union_card_web_0":
                return com.cn.telvalio.R.layout.activity_union_card_web;
            case "layout/activity_payment_center_0":
                return com.cn.telvalio.R.layout.activity_payment_center;
            case "layout/item_transactions_0":
                return com.cn.telvalio.R.layout.item_transactions;
            case "layout/activity_cooperative_0":
                return com.cn.telvalio.R.layout.activity_cooperative;
            case "layout/item_friend_plate_normal_0":
                return com.cn.telvalio.R.layout.item_friend_plate_normal;
            case "layout/content_booked_info_0":
                return com.cn.telvalio.R.layout.content_booked_info;
            case "layout/fragment_main_0":
                return com.cn.telvalio.R.layout.fragment_main;
            case "layout/fragment_my_plate_0":
                return com.cn.telvalio.R.layout.fragment_my_plate;
            case "layout/content_search_0":
                return com.cn.telvalio.R.layout.content_search;
            case "layout/content_payment_center_0":
                return com.cn.telvalio.R.layout.content_payment_center;
            case "layout/item_tmp_friend_plate_0":
                return com.cn.telvalio.R.layout.item_tmp_friend_plate;
            case "layout/fragment_rent_0":
                return com.cn.telvalio.R.layout.fragment_rent;
            case "layout/popupwindow_dense_0":
                return com.cn.telvalio.R.layout.popupwindow_dense;
            case "layout/fragment_friend_plate_0":
                return com.cn.telvalio.R.layout.fragment_friend_plate;
            case "layout/item_parkinfo_empty_0":
                return com.cn.telvalio.R.layout.item_parkinfo_empty;
            case "layout/fragment_bill_record_unsend_0":
                return com.cn.telvalio.R.layout.fragment_bill_record_unsend;
            case "layout/activity_tmp_search_0":
                return com.cn.telvalio.R.layout.activity_tmp_search;
            case "layout/activity_booked_info_0":
                return com.cn.telvalio.R.layout.activity_booked_info;
            case "layout/popupwindow_monthly_0":
                return com.cn.telvalio.R.layout.popupwindow_monthly;
            case "layout/fragment_hello_0":
                return com.cn.telvalio.R.layout.fragment_hello;
            case "layout/activity_wallet_0":
                return com.cn.telvalio.R.layout.activity_wallet;
            case "layout/item_square_plate_0":
                return com.cn.telvalio.R.layout.item_square_plate;
            case "layout/item_tmp_order_0":
                return com.cn.telvalio.R.layout.item_tmp_order;
            case "layout/content_charge_0":
                return com.cn.telvalio.R.layout.content_charge;
            case "layout/item_friend_plate_0":
                return com.cn.telvalio.R.layout.item_friend_plate;
            case "layout/activity_login_0":
                return com.cn.telvalio.R.layout.activity_login;
            case "layout/item_plate_0":
                return com.cn.telvalio.R.layout.item_plate;
            case "layout/activity_bill_info_0":
                return com.cn.telvalio.R.layout.activity_bill_info;
            case "layout/activity_audit_park_list_0":
                return com.cn.telvalio.R.layout.activity_audit_park_list;
            case "layout/item_union_card_0":
                return com.cn.telvalio.R.layout.item_union_card;
            case "layout/activity_comment_0":
                return com.cn.telvalio.R.layout.activity_comment;
            case "layout/activity_message_0":
                return com.cn.telvalio.R.layout.activity_message;
            case "layout/fragment_share_no_parking_lot_0":
                return com.cn.telvalio.R.layout.fragment_share_no_parking_lot;
            case "layout/activity_plate_add_0":
                return com.cn.telvalio.R.layout.activity_plate_add;
            case "layout/content_transactions_0":
                return com.cn.telvalio.R.layout.content_transactions;
            case "layout/activity_monthly_0":
                return com.cn.telvalio.R.layout.activity_monthly;
            case "layout/activity_search_0":
                return com.cn.telvalio.R.layout.activity_search;
            case "layout/activity_bill_add_0":
                return com.cn.telvalio.R.layout.activity_bill_add;
            case "layout/fragment_tmp_history_0":
                return com.cn.telvalio.R.layout.fragment_tmp_history;
            case "layout/activity_hello_0":
                return com.cn.telvalio.R.layout.activity_hello;
            case "layout/item_special_input_0":
                return com.cn.telvalio.R.layout.item_special_input;
            case "layout/activity_self_maintenance_plate_0":
                return com.cn.telvalio.R.layout.activity_self_maintenance_plate;
            case "layout/activity_main_0":
                return com.cn.telvalio.R.layout.activity_main;
            case "layout/item_rent_head_0":
                return com.cn.telvalio.R.layout.item_rent_head;
            case "layout/item_monthly_query_0":
                return com.cn.telvalio.R.layout.item_monthly_query;
            case "layout/item_search_0":
                return com.cn.telvalio.R.layout.item_search;
            case "layout/item_rent_item_0":
                return com.cn.telvalio.R.layout.item_rent_item;
            case "layout/popupwindow_search_0":
                return com.cn.telvalio.R.layout.popupwindow_search;
            case "layout/activity_nearby_park_0":
                return com.cn.telvalio.R.layout.activity_nearby_park;
            case "layout/activity_plate_list_0":
                return com.cn.telvalio.R.layout.activity_plate_list;
            case "layout/item_parkinfo_noshare_0":
                return com.cn.telvalio.R.layout.item_parkinfo_noshare;
            case "layout/activity_rent_0":
                return com.cn.telvalio.R.layout.activity_rent;
            case "layout/item_rent_more_0":
                return com.cn.telvalio.R.layout.item_rent_more;
            case "layout/item_record_rent_0":
                return com.cn.telvalio.R.layout.item_record_rent;
            case "layout/activity_charge_0":
                return com.cn.telvalio.R.layout.activity_charge;
            case "layout/activity_room_navi_0":
                return com.cn.telvalio.R.layout.activity_room_navi;
            case "layout/activity_union_card_list_0":
                return com.cn.telvalio.R.layout.activity_union_card_list;
            // content_login and activity_login are separate entries with separate ids, so the tag
            // must name the exact layout; a tag for one never resolves to the other's id.
            case "layout/content_login_0":
                return com.cn.telvalio.R.layout.content_login;
            case "layout/fragment_share_0":
                return com.cn.telvalio.R.layout.fragment_share;
            case "layout/fragment_rent_no_order_0":
                return com.cn.telvalio.R.layout.fragment_rent_no_order;
            case "layout/activity_dense_payment_0":
                return com.cn.telvalio.R.layout.activity_dense_payment;
            case "layout/fragment_share_with_parking_lot_0":
                return com.cn.telvalio.R.layout.fragment_share_with_parking_lot;
            case "layout/activity_tmp_user_change_0":
                return com.cn.telvalio.R.layout.activity_tmp_user_change;
            case "layout/item_country_0":
                return com.cn.telvalio.R.layout.item_country;
            case "layout/content_bill_add_0":
                return com.cn.telvalio.R.layout.content_bill_add;
            case "layout/activity_audit_lot_0":
                return com.cn.telvalio.R.layout.activity_audit_lot;
            case "layout/fragment_account_0":
                return com.cn.telvalio.R.layout.fragment_account;
            case "layout/item_monthly_record_0":
                return com.cn.telvalio.R.layout.item_monthly_record;
            case "layout/fragment_record_rent_0":
                return com.cn.telvalio.R.layout.fragment_record_rent;
            case "layout/item_share_parking_lot_0":
                return com.cn.telvalio.R.layout.item_share_parking_lot;
            // Because matching uses equals, "layout/item_share_parking_lot_0" and
            // "layout/item_share_parking_lot_review_0" resolve to different ids even though one
            // name begins with the other.
            case "layout/item_share_parking_lot_review_0":
                return com.cn.telvalio.R.layout.item_share_parking_lot_review;
            case "layout/activity_bill_record_0":
                return com.cn.telvalio.R.layout.activity_bill_record;
            case "layout/activity_off_dense_payment_0":
                return com.cn.telvalio.R.layout.activity_off_dense_payment;
            case "layout/fragment_record_share_0":
                return com.cn.telvalio.R.layout.fragment_record_share;
            case "layout/item_parkinfo_share_title_0":
                return com.cn.telvalio.R.layout.item_parkinfo_share_title;
            case "layout/item_parkinfo_fare_0":
                return com.cn.telvalio.R.layout.item_parkinfo_fare;
            case "layout/popupwindow_pay_0":
                return com.cn.telvalio.R.layout.popupwindow_pay;
            case "layout/activity_start_0":
                return com.cn.telvalio.R.layout.activity_start;
            case "layout/fragment_tmp_friend_0":
                return com.cn.telvalio.R.layout.fragment_tmp_friend;
            case "layout/item_parking_lot_0":
                return com.cn.telvalio.R.layout.item_parking_lot;
            case "layout/item_record_share_0":
                return com.cn.telvalio.R.layout.item_record_share;
            case "layout/fragment_rent_with_order_0":
                return com.cn.telvalio.R.layout.fragment_rent_with_order;
            case "layout/item_selfmaintenance_plate_0":
                return com.cn.telvalio.R.layout.item_selfmaintenance_plate;
            case "layout/activity_monthly_payment_record_0":
                return com.cn.telvalio.R.layout.activity_monthly_payment_record;
            case "layout/item_parkinfo_noshare_title_0":
                return com.cn.telvalio.R.layout.item_parkinfo_noshare_title;
        }
        // Fallback for any tag not listed above; 0 is also the result for a null tag, so a caller
        // cannot tell the two apart, and since no R.layout id is 0, passing this value on to
        // getDataBinder makes that method return null.
        return 0;
    }

    /**
     * Looks up the name behind a small integer index by reading the array in InnerBrLookup; the
     * range check stops negative indexes and indexes at or past the array length from throwing
     * ArrayIndexOutOfBoundsException. The table holds 60 names, so valid indexes run from 0 to 59:
     * 0 gives "_all", 1 gives "account", 59 gives "wechatDensePayment", and -1 or 60 give null.
     */
    String convertBrIdToString(int localId) {
        // The && evaluates left to right, so the array length is read only for a non-negative
        // index and the array only when the index lies inside it; the upper bound comes from the
        // array itself, so adding or removing names needs no change here, though it shifts the
        // index of every later name.
        if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
            return InnerBrLookup.sKeys[localId];
        }
        // null marks an index outside the table; callers that print or compare the result need to
        // allow for it.
        return null;
    }

    /**
     * Keeps the name table in a nested static class, whose array Java creates when the class is
     * initialized on the first read of sKeys; here that is the first convertBrIdToString call with
     * a non-negative index, since a negative one stops the && check before sKeys is touched.
     */
    private static class InnerBrLookup {
        /**
         * Names sit in ascending String order, where '_' sorts before lowercase letters, so "_all"
         * is at index 0 and "wechatDensePayment" at 59. A name's position is the index
         * convertBrIdToString maps it from, so inserting a name in the middle renumbers every
         * entry after it, and any index computed against the old order would then return a
         * different name.
         */
        static String[] sKeys = new String[]{
                "_all"
                ,"account"
                ,"accountCanUsing"
                ,"accountCheck"
                ,"accountPrice"
                ,"adapter"
                ,"alipayCheck"
                ,"alipayDensePayment"
                ,"bean"
                ,"beanResult"
                ,"bookViewModel"
                ,"city"
                ,"code"
                ,"context"
                ,"cost"
                ,"country"
                ,"deadline"
                ,"first"
                ,"firstPartPlate"
                ,"flag"
                ,"id"
                ,"isChargingAfterBook"
                ,"isDefault"
                ,"isEmpty"
                ,"isFPUser"
                ,"isLast"
                ,"isOnlyOne"
                ,"isOpen"
                ,"isSelected"
                ,"isShow"
                ,"lot"
                ,"minBalance"
                ,"model"
                ,"name"
                ,"numColorType"
                ,"number"
                ,"onClick"
                ,"pagerAdapter"
                ,"park"
                ,"payType"
                ,"phone"
                ,"popwindow"
                ,"position"
                ,"price"
                ,"resImgId"
                ,"second"
                ,"shareTime"
                ,"showDense"
                ,"showPopUp"
                ,"slotNum"
                ,"string"
                ,"third"
                ,"time"
                ,"type"
                ,"validTime"
                ,"view"
                ,"viewModel"
                ,"vm"
                ,"wechatCheck"
                ,"wechatDensePayment"
        };
    }
}
