package com.brarera.limited.pmiappm05728;

/** Application-specific resources. */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int primary_dark = 2131100535;
  }

  public static final class drawable {
    private drawable() {}

    public static int app_components_partials_reactnativemediacontrols_assets_ic_fullscreen =
        2131230841;

    public static int app_components_partials_reactnativemediacontrols_assets_ic_pause =
        2131230842;

    public static int app_components_partials_reactnativemediacontrols_assets_ic_play =
        2131230843;

    public static int app_components_partials_reactnativemediacontrols_assets_ic_replay =
        2131230844;

    public static int app_images_addimage = 2131230845;

    public static int app_images_ambilshipping = 2131230846;

    public static int app_images_ambilshippingph = 2131230847;

    public static int app_images_arrowspinthewheel = 2131230848;

    public static int app_images_ayobglogin = 2131230849;

    public static int app_images_ayobgphlogin = 2131230850;

    public static int app_images_ayoheader = 2131230851;

    public static int app_images_ayoheader2 = 2131230852;

    public static int app_images_ayophloginlogo2 = 2131230853;

    public static int app_images_ayosrccolor = 2131230854;

    public static int app_images_ayosrclogow = 2131230855;

    public static int app_images_back = 2131230856;

    public static int app_images_badgeheets = 2131230857;

    public static int app_images_bank_bank_bca = 2131230858;

    public static int app_images_bank_bank_bni = 2131230859;

    public static int app_images_bank_bank_bri = 2131230860;

    public static int app_images_bank_bank_bsi = 2131230861;

    public static int app_images_bank_bank_btn = 2131230862;

    public static int app_images_bank_bank_deutsche = 2131230863;

    public static int app_images_bank_bank_mandiri = 2131230864;

    public static int app_images_bank_bank_permata = 2131230865;

    public static int app_images_banner_src = 2131230866;

    public static int app_images_bannerrrp = 2131230867;

    public static int app_images_belanja = 2131230868;

    public static int app_images_bgcoinexchangecard = 2131230869;

    public static int app_images_bgcoinexchangecardlame = 2131230870;

    public static int app_images_bgimagexp = 2131230871;

    public static int app_images_bgpoint = 2131230872;

    public static int app_images_bgpopupcoinchallenge = 2131230873;

    public static int app_images_bgprogress = 2131230874;

    public static int app_images_bgpromomitra = 2131230875;

    public static int app_images_bgspinthewheel = 2131230876;

    public static int app_images_bgsrcfullscreen = 2131230877;

    public static int app_images_bgsrcfullscreen2 = 2131230878;

    public static int app_images_bgstampbigreward = 2131230879;

    public static int app_images_bgstampbigrewarddisabled = 2131230880;

    public static int app_images_bgvouchershopping = 2131230881;

    public static int app_images_boxrewardspinrotate = 2131230882;

    public static int app_images_budehelp_budetooltip = 2131230883;

    public static int app_images_budehelp_chat = 2131230884;

    public static int app_images_budehelp_chatph = 2131230885;

    public static int app_images_budehelp_handphone = 2131230886;

    public static int app_images_budehelp_handphoneph = 2131230887;

    public static int app_images_budehelp_help = 2131230888;

    public static int app_images_budehelp_helpph = 2131230889;

    public static int app_images_budehelp_mail = 2131230890;

    public static int app_images_budehelp_mailph = 2131230891;

    public static int app_images_budehelp_phone = 2131230892;

    public static int app_images_budehelp_phoneph = 2131230893;

    public static int app_images_budehelp_videocall = 2131230894;

    public static int app_images_budehelp_videocallph = 2131230895;

    public static int app_images_budehelp_whatsapp = 2131230896;

    public static int app_images_budeicon = 2131230897;

    public static int app_images_bullhorn = 2131230898;

    public static int app_images_buttonspinthewheelwithtext = 2131230899;

    public static int app_images_card = 2131230900;

    public static int app_images_cart = 2131230901;

    public static int app_images_chatagenicon = 2131230902;

    public static int app_images_chatbot = 2131230903;

    public static int app_images_chatintroph = 2131230904;

    public static int app_images_checkicon_vectorcheck = 2131230905;

    public static int app_images_checkicon_vectoruncheck = 2131230906;

    public static int app_images_checkout_address = 2131230907;

    public static int app_images_checkout_check = 2131230908;

    public static int app_images_checkout_cod = 2131230909;

    public static int app_images_checkout_navigation = 2131230910;

    public static int app_images_checkout_pesanambil = 2131230911;

    public static int app_images_checkout_pesanantar = 2131230912;

    public static int app_images_checkout_voucher = 2131230913;

    public static int app_images_checkout_voucherbig = 2131230914;

    public static int app_images_chevronright = 2131230915;

    public static int app_images_close = 2131230916;

    public static int app_images_close_store = 2131230917;

    public static int app_images_closegrey = 2131230918;

    public static int app_images_closewhite = 2131230919;

    public static int app_images_coin = 2131230920;

    public static int app_images_coin_mitra = 2131230921;

    public static int app_images_coinchecklist = 2131230922;

    public static int app_images_coinredeemsuccess = 2131230923;

    public static int app_images_cointenter = 2131230924;

    public static int app_images_consumer = 2131230925;

    public static int app_images_coupon = 2131230926;

    public static int app_images_couponlottery = 2131230927;

    public static int app_images_creditlimiticon = 2131230928;

    public static int app_images_crosscircle = 2131230929;

    public static int app_images_crosscircle2 = 2131230930;

    public static int app_images_curved_header = 2131230931;

    public static int app_images_curvedbackground3 = 2131230932;

    public static int app_images_defaultlotterydetail = 2131230933;

    public static int app_images_defaultlotterylist = 2131230934;

    public static int app_images_defaultlotterywinner = 2131230935;

    public static int app_images_defaultmissionbg = 2131230936;

    public static int app_images_defaultmissionbgkh = 2131230937;

    public static int app_images_defaultmissionbgph = 2131230938;

    public static int app_images_defaultmitraimage = 2131230939;

    public static int app_images_earnpoinicon = 2131230940;

    public static int app_images_empty = 2131230941;

    public static int app_images_emptychat = 2131230942;

    public static int app_images_emptyroom = 2131230943;

    public static int app_images_eventkonsumenicon = 2131230944;

    public static int app_images_failedimg = 2131230945;

    public static int app_images_filter = 2131230946;

    public static int app_images_finish2x = 2131230947;

    public static int app_images_giftbox = 2131230948;

    public static int app_images_graphic_background = 2131230949;

    public static int app_images_grayspinthewheel = 2131230950;

    public static int app_images_handshake = 2131230951;

    public static int app_images_helptabph = 2131230952;

    public static int app_images_helptabpha = 2131230953;

    public static int app_images_hidespinthewheel = 2131230954;

    public static int app_images_historyorderempty = 2131230955;

    public static int app_images_home_bg = 2131230956;

    public static int app_images_home_bg_id = 2131230957;

    public static int app_images_home_bg_profile_ph = 2131230958;

    public static int app_images_hometabph = 2131230959;

    public static int app_images_hometabpha = 2131230960;

    public static int app_images_ic_launcher = 2131230961;

    public static int app_images_icbelanjacl = 2131230962;

    public static int app_images_icemptycl = 2131230963;

    public static int app_images_icinitialsupportcl = 2131230964;

    public static int app_images_icon_belanja = 2131230965;

    public static int app_images_icon_misi = 2131230966;

    public static int app_images_iconbelanja = 2131230967;

    public static int app_images_iconchevronleaderboard = 2131230968;

    public static int app_images_iconcoinhome = 2131230969;

    public static int app_images_iconcoinhome_2 = 2131230970;

    public static int app_images_iconcoinred = 2131230971;

    public static int app_images_iconcoinsrc = 2131230972;

    public static int app_images_icondateleaderboard = 2131230973;

    public static int app_images_iconexpand = 2131230974;

    public static int app_images_iconinfo = 2131230975;

    public static int app_images_iconinfowhite = 2131230976;

    public static int app_images_iconleaderboard = 2131230977;

    public static int app_images_iconmapleaderboard = 2131230978;

    public static int app_images_iconpesanan = 2131230979;

    public static int app_images_iconpoin = 2131230980;

    public static int app_images_iconpojokbayar = 2131230981;

    public static int app_images_iconpojokmodal = 2131230982;

    public static int app_images_iconpromohome = 2131230983;

    public static int app_images_iconpromohome_2 = 2131230984;

    public static int app_images_icons8delete = 2131230985;

    public static int app_images_icons8tickbox1phactive = 2131230986;

    public static int app_images_icons8tickbox1phinactive = 2131230987;

    public static int app_images_iconvoucherhome = 2131230988;

    public static int app_images_iconvoucherhome_2 = 2131230989;

    public static int app_images_icpicturewhite = 2131230990;

    public static int app_images_intro1 = 2131230991;

    public static int app_images_intro2 = 2131230992;

    public static int app_images_intro3 = 2131230993;

    public static int app_images_introkh1 = 2131230994;

    public static int app_images_introkh2 = 2131230995;

    public static int app_images_introkh3 = 2131230996;

    public static int app_images_introphnew1 = 2131230997;

    public static int app_images_introphnew2 = 2131230998;

    public static int app_images_introphnew3 = 2131230999;

    public static int app_images_iqos_bgbeliever = 2131231000;

    public static int app_images_iqos_bgexplore = 2131231001;

    public static int app_images_iqos_bgregister = 2131231002;

    public static int app_images_iqos_bondsmarket = 2131231003;

    public static int app_images_iqos_bondsmarketbg = 2131231004;

    public static int app_images_iqos_bondsproduct = 2131231005;

    public static int app_images_iqos_explorebanner = 2131231006;

    public static int app_images_iqos_ilumamarket = 2131231007;

    public static int app_images_iqos_ilumamarketbg = 2131231008;

    public static int app_images_iqos_ilumaproduct = 2131231009;

    public static int app_images_iqos_iqoslandingpage = 2131231010;

    public static int app_images_iqos_iqosmarketbanner = 2131231011;

    public static int app_images_iqos_marketbanner = 2131231012;

    public static int app_images_iqos_productbanner = 2131231013;

    public static int app_images_iqos_veevmarket = 2131231014;

    public static int app_images_iqos_veevmarketbg = 2131231015;

    public static int app_images_iqos_veevproduct = 2131231016;

    public static int app_images_iqoscontent_bonds_bonds1 = 2131231017;

    public static int app_images_iqoscontent_bonds_bonds2 = 2131231018;

    public static int app_images_iqoscontent_bonds_bonds3 = 2131231019;

    public static int app_images_iqoscontent_bonds_bonds4 = 2131231020;

    public static int app_images_iqoscontent_bonds_bonds5 = 2131231021;

    public static int app_images_iqoscontent_bonds_bonds6 = 2131231022;

    public static int app_images_iqoscontent_bonds_bonds7 = 2131231023;

    public static int app_images_iqoscontent_iluma_iluma1 = 2131231024;

    public static int app_images_iqoscontent_iluma_iluma2 = 2131231025;

    public static int app_images_iqoscontent_iluma_iluma3 = 2131231026;

    public static int app_images_iqoscontent_iluma_iluma4 = 2131231027;

    public static int app_images_iqoscontent_iluma_iluma5 = 2131231028;

    public static int app_images_iqoscontent_iluma_iluma6 = 2131231029;

    public static int app_images_iqoscontent_iluma_iluma7 = 2131231030;

    public static int app_images_iqoscontent_iluma_iluma8new = 2131231031;

    public static int app_images_iqoscontent_veev_bgone = 2131231032;

    public static int app_images_iqoscontent_veev_bgtwo = 2131231033;

    public static int app_images_iqoscontent_veev_veev10new = 2131231034;

    public static int app_images_iqoscontent_veev_veev11new = 2131231035;

    public static int app_images_iqoscontent_veev_veev13 = 2131231036;

    public static int app_images_iqoscontent_veev_veev16 = 2131231037;

    public static int app_images_iqoscontent_veev_veev1new = 2131231038;

    public static int app_images_iqoscontent_veev_veev2new = 2131231039;

    public static int app_images_iqoscontent_veev_veev3new = 2131231040;

    public static int app_images_iqoscontent_veev_veev4new = 2131231041;

    public static int app_images_iqoscontent_veev_veev5new = 2131231042;

    public static int app_images_iqoscontent_veev_veev6 = 2131231043;

    public static int app_images_iqoscontent_veev_veev6new = 2131231044;

    public static int app_images_iqoscontent_veev_veev7 = 2131231045;

    public static int app_images_iqoscontent_veev_veev7new = 2131231046;

    public static int app_images_iqoscontent_veev_veev8new = 2131231047;

    public static int app_images_iqoscontent_veev_veev9new = 2131231048;

    public static int app_images_kasbonactive = 2131231049;

    public static int app_images_kasboninactive = 2131231050;

    public static int app_images_kasbonwhite = 2131231051;

    public static int app_images_kasosyoicon24 = 2131231052;

    public static int app_images_khbuttonspinthewheelwithtext = 2131231053;

    public static int app_images_khgrayspinthewheel = 2131231054;

    public static int app_images_khspinthewheelicon = 2131231055;

    public static int app_images_ktp = 2131231056;

    public static int app_images_ktp_ktpex1 = 2131231057;

    public static int app_images_ktp_ktpex2 = 2131231058;

    public static int app_images_ktp_ktpex3 = 2131231059;

    public static int app_images_ktp_ktpex4 = 2131231060;

    public static int app_images_ktpselfie = 2131231061;

    public static int app_images_kuractive = 2131231062;

    public static int app_images_kurinactive = 2131231063;

    public static int app_images_kuryellow = 2131231064;

    public static int app_images_lainnya = 2131231065;

    public static int app_images_lainnyaph = 2131231066;

    public static int app_images_lampspinthewheel = 2131231067;

    public static int app_images_landingkasosyo2 = 2131231068;

    public static int app_images_layouttemplate = 2131231069;

    public static int app_images_listpaymenticon = 2131231070;

    public static int app_images_loader_bubble_loader = 2131231071;

    public static int app_images_locked = 2131231072;

    public static int app_images_lockedwithbg = 2131231073;

    public static int app_images_loginlogo = 2131231074;

    public static int app_images_loginlogodevza = 2131231075;

    public static int app_images_logoamartha = 2131231076;

    public static int app_images_logoesta = 2131231077;

    public static int app_images_logoiqos = 2131231078;

    public static int app_images_logomitrasrc = 2131231079;

    public static int app_images_logomitrasrcred = 2131231080;

    public static int app_images_logorotate = 2131231081;

    public static int app_images_loukicon = 2131231082;

    public static int app_images_makananph = 2131231083;

    public static int app_images_mapmarker = 2131231084;

    public static int app_images_mbakde = 2131231085;

    public static int app_images_menubutton_ayo_kasir = 2131231086;

    public static int app_images_menubutton_belanja = 2131231087;

    public static int app_images_menubutton_belanjaph = 2131231088;

    public static int app_images_menubutton_earnpoinza = 2131231089;

    public static int app_images_menubutton_icon_belanja_2 = 2131231090;

    public static int app_images_menubutton_icon_infoboard_2 = 2131231091;

    public static int app_images_menubutton_icon_katalogsrc_2 = 2131231092;

    public static int app_images_menubutton_icon_langganan_2 = 2131231093;

    public static int app_images_menubutton_icon_misi_2 = 2131231094;

    public static int app_images_menubutton_icon_paguyuban_2 = 2131231095;

    public static int app_images_menubutton_icon_pojokbayar_2 = 2131231096;

    public static int app_images_menubutton_icon_pojokuntung_2 = 2131231097;

    public static int app_images_menubutton_icon_produkbebasasap_2 = 2131231098;

    public static int app_images_menubutton_icon_promosi_2 = 2131231099;

    public static int app_images_menubutton_info_board = 2131231100;

    public static int app_images_menubutton_katalog_src = 2131231101;

    public static int app_images_menubutton_langganan = 2131231102;

    public static int app_images_menubutton_misi = 2131231103;

    public static int app_images_menubutton_misiph = 2131231104;

    public static int app_images_menubutton_paguyuban = 2131231105;

    public static int app_images_menubutton_pojok_bayar = 2131231106;

    public static int app_images_menubutton_pojok_modal = 2131231107;

    public static int app_images_menubutton_pojok_untung = 2131231108;

    public static int app_images_menubutton_pojokbayaricon = 2131231109;

    public static int app_images_menubutton_produk_bebas_asap = 2131231110;

    public static int app_images_menubutton_promosi = 2131231111;

    public static int app_images_messagenotif = 2131231112;

    public static int app_images_methodpembayaran = 2131231113;

    public static int app_images_methodpengiriman = 2131231114;

    public static int app_images_minumanph = 2131231115;

    public static int app_images_misi_askbudemission = 2131231116;

    public static int app_images_misi_floatingicon = 2131231117;

    public static int app_images_misi_groupingmissionlist = 2131231118;

    public static int app_images_misi_hidefloating = 2131231119;

    public static int app_images_misi_showfloating = 2131231120;

    public static int app_images_misiph = 2131231121;

    public static int app_images_missiontabph = 2131231122;

    public static int app_images_missiontabpha = 2131231123;

    public static int app_images_mitraicon = 2131231124;

    public static int app_images_mobilebtn = 2131231125;

    public static int app_images_modalusahaactive = 2131231126;

    public static int app_images_modalusahainactive = 2131231127;

    public static int app_images_modalusahawhite = 2131231128;

    public static int app_images_newprofileavatar = 2131231129;

    public static int app_images_nextarrow = 2131231130;

    public static int app_images_nopinjaman = 2131231131;

    public static int app_images_note_checkout = 2131231132;

    public static int app_images_note_checkoutph = 2131231133;

    public static int app_images_notifbelanjaph = 2131231134;

    public static int app_images_notification = 2131231135;

    public static int app_images_notifpermission = 2131231136;

    public static int app_images_notiftabph = 2131231137;

    public static int app_images_notiftabpha = 2131231138;

    public static int app_images_ongoingpromoph = 2131231139;

    public static int app_images_paguyuban_paguyuban_member = 2131231140;

    public static int app_images_paguyuban_paguyuban_poin = 2131231141;

    public static int app_images_paymentmetod = 2131231142;

    public static int app_images_paymentmetodph = 2131231143;

    public static int app_images_perabotanph = 2131231144;

    public static int app_images_perawatanph = 2131231145;

    public static int app_images_phdefaultidcard = 2131231146;

    public static int app_images_photoguide_1do = 2131231147;

    public static int app_images_photoguide_1dont = 2131231148;

    public static int app_images_photoguide_2do = 2131231149;

    public static int app_images_photoguide_2dont = 2131231150;

    public static int app_images_photoguide_3do = 2131231151;

    public static int app_images_photoguide_3dont = 2131231152;

    public static int app_images_photoguide_4do = 2131231153;

    public static int app_images_photoguide_4dont = 2131231154;

    public static int app_images_photoguide_5do = 2131231155;

    public static int app_images_photoguide_5dont = 2131231156;

    public static int app_images_pilihvoucher = 2131231157;

    public static int app_images_pilihvoucherph = 2131231158;

    public static int app_images_plainwhite = 2131231159;

    public static int app_images_poin_mitra_icon = 2131231160;

    public static int app_images_pojokbayaricon = 2131231161;

    public static int app_images_pojokuntung_puriwayatkosong = 2131231162;

    public static int app_images_popupdetailuploadid = 2131231163;

    public static int app_images_process = 2131231164;

    public static int app_images_products_baru = 2131231165;

    public static int app_images_products_misixp = 2131231166;

    public static int app_images_products_rekomendasi = 2131231167;

    public static int app_images_products_vectorcheck = 2131231168;

    public static int app_images_products_vectoruncheck = 2131231169;

    public static int app_images_produkpilihanpojokmodal = 2131231170;

    public static int app_images_produkpilihansrc = 2131231171;

    public static int app_images_produkpilihansrcza = 2131231172;

    public static int app_images_profile = 2131231173;

    public static int app_images_profileedit = 2131231174;

    public static int app_images_profiletesti1 = 2131231175;

    public static int app_images_profiletesti1kh = 2131231176;

    public static int app_images_profiletesti1ph = 2131231177;

    public static int app_images_profiletesti2 = 2131231178;

    public static int app_images_profiletesti2kh = 2131231179;

    public static int app_images_promo_mitra = 2131231180;

    public static int app_images_promotions = 2131231181;

    public static int app_images_qiscus_cancelgrey = 2131231182;

    public static int app_images_qiscus_chaticon = 2131231183;

    public static int app_images_qiscus_file = 2131231184;

    public static int app_images_qiscus_image_attach2x = 2131231185;

    public static int app_images_qiscus_loading = 2131231186;

    public static int app_images_qiscus_mapicon = 2131231187;

    public static int app_images_qiscus_product_tagging2x = 2131231188;

    public static int app_images_qiscus_triangle2x = 2131231189;

    public static int app_images_qr_button_black = 2131231190;

    public static int app_images_qrcodebtn = 2131231191;

    public static int app_images_rokokph = 2131231192;

    public static int app_images_selfie_selfieex1 = 2131231193;

    public static int app_images_selfie_selfieex2 = 2131231194;

    public static int app_images_selfie_selfieex3 = 2131231195;

    public static int app_images_selfie_selfieex4 = 2131231196;

    public static int app_images_senddeg = 2131231197;

    public static int app_images_shoppingcart = 2131231198;

    public static int app_images_shoppingintroph = 2131231199;

    public static int app_images_showspinthewheel = 2131231200;

    public static int app_images_singlecoinrotate = 2131231201;

    public static int app_images_spinthewheelicon = 2131231202;

    public static int app_images_stepindicator = 2131231203;

    public static int app_images_stepindicatorph = 2131231204;

    public static int app_images_success = 2131231205;

    public static int app_images_successimg = 2131231206;

    public static int app_images_sucessicon = 2131231207;

    public static int app_images_surpriseattributecoin = 2131231208;

    public static int app_images_surveypopup_surveycoinellipse = 2131231209;

    public static int app_images_surveypopup_surveycoinspeechbubble = 2131231210;

    public static int app_images_surveypopup_surveypopupclipboard = 2131231211;

    public static int app_images_surveypopup_surveypopupellipse = 2131231212;

    public static int app_images_surveypopup_surveypopuprectangle = 2131231213;

    public static int app_images_target = 2131231214;

    public static int app_images_transferbankicon = 2131231215;

    public static int app_images_trophy = 2131231216;

    public static int app_images_undianlotreicon = 2131231217;

    public static int app_images_upcscanner = 2131231218;

    public static int app_images_updatesintroph = 2131231219;

    public static int app_images_usertabph = 2131231220;

    public static int app_images_usertabpha = 2131231221;

    public static int app_images_vapayment = 2131231222;

    public static int app_images_voucher_icon = 2131231223;

    public static int app_images_voucherconsumen = 2131231224;

    public static int app_images_voucherintropage = 2131231225;

    public static int app_images_wared = 2131231226;

    public static int app_images_whitecoupon = 2131231227;

    public static int app_images_xp_icon = 2131231228;

    public static int app_images_xpgreentriangle = 2131231229;

    public static int app_images_xphand = 2131231230;

    public static int app_images_xpleaderboardbronzeequal = 2131231231;

    public static int app_images_xpleaderboardgoldequal = 2131231232;

    public static int app_images_xpleaderboardrank1 = 2131231233;

    public static int app_images_xpleaderboardrank2 = 2131231234;

    public static int app_images_xpleaderboardrank3 = 2131231235;

    public static int app_images_xpleaderboardshare = 2131231236;

    public static int app_images_xpleaderboardsilverequal = 2131231237;

    public static int app_images_xpleaderboardtriangledownwhite = 2131231238;

    public static int app_images_xpleaderboardtriangleupwhite = 2131231239;

    public static int app_images_xpredtriangle = 2131231240;

    public static int app_images_xprotate = 2131231241;

    public static int launch_screen = 2131231388;

    public static int node_modules_reactnativedatepicker_date_icon = 2131231524;

    public static int node_modules_reactnativedropdownpicker_src_themes_dark_icons_arrowdown =
        2131231525;

    public static int node_modules_reactnativedropdownpicker_src_themes_dark_icons_arrowup =
        2131231526;

    public static int node_modules_reactnativedropdownpicker_src_themes_dark_icons_close =
        2131231527;

    public static int node_modules_reactnativedropdownpicker_src_themes_dark_icons_tick =
        2131231528;

    public static int node_modules_reactnativedropdownpicker_src_themes_light_icons_arrowdown =
        2131231529;

    public static int node_modules_reactnativedropdownpicker_src_themes_light_icons_arrowup =
        2131231530;

    public static int node_modules_reactnativedropdownpicker_src_themes_light_icons_close =
        2131231531;

    public static int node_modules_reactnativedropdownpicker_src_themes_light_icons_tick =
        2131231532;

    public static int node_modules_reactnativeimageplaceholder_images_emptyimage = 2131231533;

    public static int node_modules_reactnativeratings_dist_images_airbnbstar = 2131231534;

    public static int node_modules_reactnativeratings_dist_images_airbnbstarselected =
        2131231535;

    public static int node_modules_reactnativeratings_dist_images_bell = 2131231536;

    public static int node_modules_reactnativeratings_dist_images_heart = 2131231537;

    public static int node_modules_reactnativeratings_dist_images_rocket = 2131231538;

    public static int node_modules_reactnativeratings_dist_images_star = 2131231539;

    public static int node_modules_reactnavigation_elements_lib_module_assets_backicon =
        2131231540;

    public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask =
        2131231541;

    public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon =
        2131231542;

    public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon =
        2131231543;

    public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon =
        2131231544;

    public static int rn_edit_text_material = 2131231564;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 2131427397;
  }

  public static final class layout {
    private layout() {}

    public static int launch_screen = 2131558467;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131689472;

    public static int ic_launcher_circle = 2131689473;

    public static int icon_chat = 2131689474;
  }

  public static final class raw {
    private raw() {}

    public static int beep = 2131820544;

    public static int coin_sound = 2131820545;

    public static int fortune_spin_wheel = 2131820547;

    public static int node_modules_reactnativevectoricons_materialdesignicons_fonts_materialdesignicons =
        2131820548;

    public static int notification_general = 2131820549;

    public static int notification_sound_general_dte = 2131820550;

    public static int notification_sound_koin_submission___reward_submission_misi_1739264986 =
        2131820551;

    public static int notification_sound_koin_verification___verified_misi__no_reward__1739265071 =
        2131820552;

    public static int notification_sound_koin_verification___verified_misi__with_reward__1739265021 =
        2131820553;

    public static int notification_sound_misi_masuk___penerimaan_misi__no_reward__1739264627 =
        2131820554;

    public static int notification_sound_misi_masuk___penerimaan_misi__with_reward__1739264365 =
        2131820555;

    public static int notification_sound_submit_misi_no_reward___penerimaan_misi_1739264959 =
        2131820556;
  }

  public static final class string {
    private string() {}

    public static int APP_HOST = 2131886080;

    public static int AS = 2131886081;

    public static int AYO_TOKO_ID_NEW_RELIC_TOKEN_PRD = 2131886082;

    public static int AYO_TOKO_WEB_REDIRECT_URI = 2131886083;

    public static int AZURE_CLIENT_ID = 2131886084;

    public static int AZURE_PASSSWORD_RESET_POLICY = 2131886085;

    public static int AZURE_SIGN_IN_POLICY = 2131886086;

    public static int AZURE_TENANT_ID = 2131886087;

    public static int CERTIFICATE_SHA_256 = 2131886088;

    public static int CONF_BASE_API_URL = 2131886089;

    public static int CONF_ENV = 2131886090;

    public static int CONF_OAUTH_IDENTIFIER_CLIENT_SECRET = 2131886091;

    public static int CONF_QISCUS_APP_ID = 2131886092;

    public static int CONF_QISCUS_APP_ID_MC = 2131886093;

    public static int CONF_SERVICE_API_URL = 2131886094;

    public static int CONF_WRITE_AND_READ = 2131886095;

    public static int CRYPTO_ENCRYPTION_IV = 2131886096;

    public static int CRYPTO_ENCRYPTION_KEY = 2131886097;

    public static int MAINTENANCE_DB_PATH = 2131886098;

    public static int MAINTENANCE_DB_REF = 2131886099;

    public static int QISCUS_CALL_BASE_URL = 2131886100;

    public static int QISCUS_CHANNEL_ID = 2131886101;

    public static int QISCUS_OMNICHANNEL_BASE_URL = 2131886102;

    public static int QRMETAHUMAN_KEY = 2131886103;

    public static int QRMETAHUMAN_URL = 2131886104;

    public static int RETAILER_WRAP_URL = 2131886105;

    public static int SSL_ENABLEHOSTINSPECTOR = 2131886106;

    public static int SSO_AUTH_URI = 2131886107;

    public static int SSO_AZURE_REDIRECT_URI = 2131886108;

    public static int SSO_CALLBACK_URI = 2131886109;

    public static int SSO_DTE_MISSION_LANDING_PAGE = 2131886110;

    public static int SSO_TOKEN_URI = 2131886111;

    public static int UDESK_BASE_URL_PRODUCTION = 2131886112;

    public static int UDESK_VIDEO_CALL_BASE_URL = 2131886113;

    public static int UDESK_VIDEO_CALL_SDK_APP_ID = 2131886114;

    public static int UDESK_VOICE_CALL_SDK_APP_ID = 2131886115;

    public static int UDESK_WEB_PLUGIN_ID_PRODUCTION = 2131886116;

    public static int app_name = 2131886147;

    public static int build_config_package = 2131886155;

    public static int channel_id = 2131886190;

    public static int gcm_defaultSenderId = 2131886312;

    public static int google_api_key = 2131886316;

    public static int google_app_id = 2131886317;

    public static int google_crash_reporting_api_key = 2131886318;

    public static int google_maps_api_key = 2131886319;

    public static int google_storage_bucket = 2131886320;

    public static int project_id = 2131886455;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 2131951629;
  }

  public static final class xml {
    private xml() {}

    public static int filepaths = 2132082689;

    public static int network_security_config = 2132082691;
  }
}
