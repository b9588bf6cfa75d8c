package com.lorradex.template;

import com.lorradex.ad.AdItem;
import com.lorradex.annotation.ModuleInfo;
import com.lorradex.provider.TemplateProvider;

@ModuleInfo({0, 1, 1631, 20})
public class AdTemplates extends TemplateProvider {
    public static String[] fullScreenTemplates;

    // Picks the layout template JSON for the given template type.
    private String getTemplate(int i) {
        String defaultTemplate = "{\ntemplate_info: {\nsdk_version: \"2.0.0\"\n},\nmain_template: {\nflexDirection: \"row\",\nwidth: \"match_parent\",\nheight: \"wrap_content\",\nflexWrap: \"nowrap\",\njustifyContent: \"space_around\",\nalignItems: \"flex_start\",\npaddingTop: 16,\npaddingLeft: 16,\npaddingBottom: 16,\npaddingRight: 16,\nborderWidth: 0,\nbackground: \"#ffffff\",\nid: \"root\",\nname: \"FlexLayout\",\nchildren: [\n{\nflexDirection: \"column\",\nwidth: \"match_parent\",\nheight: \"90\",\nflexWrap: \"nowrap\",\njustifyContent: \"space_between\",\nalignItems: \"flex_start\",\nborderColor: \"#000000\",\nborderWidth: 0,\nbackground: \"transparent\",\nflexGrow: 2,\nflexShrink: 2,\nid: \"c54c94\",\nname: \"FlexLayout\",\nchildren: [\n{\nwidth: \"match_parent\",\nheight: \"wrap_content\",\nmarginRight: 23,\nborderColor: \"#000000\",\nborderWidth: 0,\nbackground: \"transparent\",\ntextSize: 15,\ntextColor: \"#222222\",\ntextAlign: \"left\",\nlines: 1,\nmaxLines: 1,\ntext: \"${title}\",\nid: \"b0040a\",\nname: \"Text\",\nellipsize: \"end\",\nonTap: {\ntype: \"clickEvent\"\n}\n},\n{\nflexDirection: \"row\",\nflexWrap: \"nowrap\",\nalignItems: \"flex_start\",\njustifyContent: \"space_between\",\nwidth: \"match_parent\",\nheight: \"wrap_content\",\nid: \"virtualRowFlexLayout_c54c94\",\nalginItems: \"center\",\nname: \"FlexLayout\",\nchildren: [\n{\nwidth: \"154\",\nheight: \"wrap_content\",\npaddingTop: 2,\npaddingLeft: 2,\npaddingBottom: 2,\npaddingRight: 0,\nborderColor: \"#000000\",\nborderWidth: 0,\nellipsize: \"end\",\nbackground: \"transparent\",\ntextSize: 13,\ntextColor: \"#999999\",\ntextAlign: \"left\",\nlines: 1,\nmaxLines: 1,\ntext: \"${source != null&&source!='' ? source : app.app_name}\",\nflexGrow: 2,\nflexShrink: 0,\nid: \"e6997a\",\nname: \"Text\",\nonTap: {\ntype: \"clickEvent\"\n}\n},\n{\nwidth: 15,\nheight: 11,\nmarginRight: 23,\npaddingTop: 2,\npaddingLeft: 4,\npaddingBottom: 2,\npaddingRight: 4,\nborderColor: \"rgba(255, 255, 255, 0.2)\",\nborderWidth: 1,\nborderRadius: 8,\nbackground: \"transparent\",\ntextSize: 10,\ntextColor: \"rgba(22, 24, 35, 0.34)\",\ntextAlign: \"center\",\nlines: 2,\nflexShrink: \"0\",\nmaxLines: 2,\nsrc: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_close_gray.png\",\nid: \"0f9ce8\",\nname: \"Image\",\nonTap: {\ntype: \"dislike\"\n}\n}\n]\n}\n],\nonTap: {\ntype: \"clickEvent\"\n}\n},\n{\nwidth: 138,\nratio: 1.52,\nborderColor: \"#000000\",\nborderWidth: 0,\nbackground: \"transparent\",\nscaleType: \"centerInside\",\nid: \"0e525b\",\nflexShrink: \"0\",\nname: \"FrameLayout\",\nchildren: [\n{\nwidth: \"match_parent\",\nheight: \"match_parent\",\nsrc: \"${image[0].url}\",\navailability: \"${(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'available':'unavailable'}\",\nscaleType: \"centerCrop\",\nisBgGaussianBlur: true,\nid: \"videoImageBudgetImage_0e525b\",\nname: \"Image\"\n},\n{\nwidth: \"match_parent\",\nheight: \"match_parent\",\navailability: \"${(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50 || image_mode == 166) ? 'available':'unavailable'}\",\nsrc: \"${video.video_url}\",\nid: \"VideoPlaceholder\",\nname: \"VideoPlaceholder\",\nonTap: {\ntype: \"pauseVideo\",\nsuccess: {\ntype: \"onShow\",\nnodeId: \"convertViewShowPlayButtonFrame_0e525b\"\n}\n}\n},\n{\nid: \"6d716b\",\nname: \"Image\",\nwidth: \"44\",\nheight: \"15\",\nmarginBottom: 0,\nmarginRight: 0,\npaddingTop: 0,\npaddingBottom: 0,\nlayoutGravity: \"bottom|right\",\nscaleType: \"fitXY\",\nsrc: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_logoAd.png\",\nflexShrink: \"1\",\nonTap: {\ntype: \"openPolicy\"\n}\n},\n{\nbackground: \"#60000000\",\nvisibility: \"gone\",\nwidth: \"match_parent\",\nheight: \"match_parent\",\nid: \"convertViewShowPlayButtonFrame_0e525b\",\nname: \"FrameLayout\",\nchildren: [\n{\nwidth: 50,\nheight: 50,\nsrc: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_play.png\",\nscaleType: \"fitCenter\",\nlayoutGravity: \"center\",\nid: \"convertViewShowPlayButton_0e525b\",\nname: \"Image\"\n}\n],\nonTap: {\ntype: \"playVideo\",\nsuccess: {\ntype: \"onDismiss\",\nnodeId: \"convertViewShowPlayButtonFrame_0e525b\"\n}\n}\n}\n],\nonTap: {\ntype: \"clickEvent\"\n}\n}\n],\nonTap: {\ntype: \"clickEvent\"\n}\n}\n}";
        // The returned string depends only on i. Nothing else in this class is read or changed, so
        // every call with the same i returns an equal string, and the result is never null.
        switch (i) {
            // Types 3, 5 and 16 fall through to one shared layout, so editing it changes all
            // three. To give one of them its own layout, move that label to a new case.
            case 3:
            case 5:
            case 16:
                // Vertical card, top to bottom: a cover area, a title line, then a bottom bar with
                // the logo, the source and a close icon. The cover image and the video frame take
                // the same 235-high slot. Their visibility tests on image_mode are exact
                // opposites, so exactly one of the two is visible. The overlay "corver_container"
                // starts out gone, and nothing in this layout refers to its id, so anything that
                // reveals it has to look it up by that exact id. The source text falls back to
                // app.app_name when source is null or empty. Both the overlay and the bottom bar
                // use this same expression, so change them together. The logo image takes an
                // openPolicy tap and the close image takes a dislike tap. Every other node here
                // reports a plain clickEvent.
                return "{\n" +
                        "template_info: {\n" +
                        "sdk_version: \"1.0.0\"\n" +
                        "},\n" +
                        "main_template: {\n" +
                        "id: \"flex_layout\",\n" +
                        "name: \"FlexLayout\",\n" +
                        "width: \"match_parent\",\n" +
                        "height: \"wrap_content\",\n" +
                        "marginTop: \"0\",\n" +
                        "flexDirection: \"column\",\n" +
                        "background: \"#ffffff\",\n" +
                        "onTap: {\n" +
                        "type: \"clickEvent\"\n" +
                        "},\n" +
                        "children: [\n" +
                        "{\n" +
                        "id: \"bg_image\",\n" +
                        "name: \"Image\",\n" +
                        "width: \"match_parent\",\n" +
                        "height: \"235\",\n" +
                        "marginTop: \"10\",\n" +
                        "marginLeft: \"10\",\n" +
                        "marginRight: \"10\",\n" +
                        "scaleType: \"fitXY\",\n" +
                        "src: \"${image[0].url}\",\n" +
                        "gravity: \"center\",\n" +
                        "visibility: \"${(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'visible':'gone'}\",\n" +
                        "onTap: {\n" +
                        "type: \"clickEvent\"\n" +
                        "}\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"frame_layout\",\n" +
                        "name: \"FrameLayout\",\n" +
                        "width: \"match_parent\",\n" +
                        "height: \"235\",\n" +
                        "marginTop: \"10\",\n" +
                        "marginLeft: \"10\",\n" +
                        "marginRight: \"10\",\n" +
                        "visibility: \"${(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50) ? 'visible':'gone'}\",\n" +
                        "onTap: {\n" +
                        "type: \"clickEvent\"\n" +
                        "},\n" +
                        "children: [\n" +
                        "{\n" +
                        "id: \"VideoPlaceholder\",\n" +
                        "name: \"VideoPlaceholder\",\n" +
                        "width: \"match_parent\",\n" +
                        "height: \"match_parent\"\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"corver_container\",\n" +
                        "name: \"FrameLayout\",\n" +
                        "width: \"match_parent\",\n" +
                        "height: \"235\",\n" +
                        "marginTop: \"0\",\n" +
                        "visibility: \"gone\",\n" +
                        "background: \"#50000000\",\n" +
                        "onTap: {\n" +
                        "type: \"clickEvent\"\n" +
                        "},\n" +
                        "children: [\n" +
                        "{\n" +
                        "id: \"center_container\",\n" +
                        "name: \"FlexLayout\",\n" +
                        "width: \"wrap_content\",\n" +
                        "height: \"wrap_content\",\n" +
                        "flexDirection: \"column\",\n" +
                        "layoutGravity: \"center\",\n" +
                        "alignItems: \"center\",\n" +
                        "children: [\n" +
                        "{\n" +
                        "id: \"logo_image\",\n" +
                        "name: \"Image\",\n" +
                        "width: \"48\",\n" +
                        "height: \"48\",\n" +
                        "marginTop: \"0\",\n" +
                        "scaleType: \"fitXY\",\n" +
                        "src: \"${icon.url}\",\n" +
                        "borderRadius: \"24\",\n" +
                        "onTap: {\n" +
                        "type: \"clickEvent\"\n" +
                        "}\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"logo_text\",\n" +
                        "name: \"Text\",\n" +
                        "width: \"wrap_content\",\n" +
                        "height: \"wrap_content\",\n" +
                        "text: \"${source!=null && source!='' ? source : app.app_name}\",\n" +
                        "paddingLeft: \"2\",\n" +
                        "paddingRight: \"2\",\n" +
                        "paddingTop: \"2\",\n" +
                        "paddingBottom: \"2\",\n" +
                        "marginTop: \"12\",\n" +
                        "textColor: \"#ffffff\",\n" +
                        "textAlign: \"center\",\n" +
                        "textSize: \"10\",\n" +
                        "borderRadius: \"2\",\n" +
                        "maxLines: \"1\",\n" +
                        "alignSelf: \"center\",\n" +
                        "onTap: {\n" +
                        "type: \"clickEvent\"\n" +
                        "}\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"button\",\n" +
                        "name: \"Text\",\n" +
                        "width: \"wrap_content\",\n" +
                        "height: \"wrap_content\",\n" +
                        "text: \"${button_text}\",\n" +
                        "paddingLeft: \"4\",\n" +
                        "paddingRight: \"4\",\n" +
                        "paddingTop: \"5\",\n" +
                        "paddingBottom: \"5\",\n" +
                        "marginTop: \"20\",\n" +
                        "textColor: \"#ffffff\",\n" +
                        "background: \"#1A73E8\",\n" +
                        "textAlign: \"center\",\n" +
                        "textSize: \"13\",\n" +
                        "borderRadius: \"2\",\n" +
                        "maxLines: \"1\",\n" +
                        "alignSelf: \"center\",\n" +
                        "onTap: {\n" +
                        "type: \"clickEvent\"\n" +
                        "}\n" +
                        "}\n" +
                        "]\n" +
                        "}\n" +
                        "]\n" +
                        "}\n" +
                        "]\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"title\",\n" +
                        "name: \"Text\",\n" +
                        "width: \"match_parent\",\n" +
                        "height: \"wrap_content\",\n" +
                        "text: \"${title}\",\n" +
                        "marginTop: \"10\",\n" +
                        "marginLeft: \"10\",\n" +
                        "marginRight: \"10\",\n" +
                        "textColor: \"#000000\",\n" +
                        "background: \"#ffffff\",\n" +
                        "textAlign: \"left\",\n" +
                        "textSize: \"14\",\n" +
                        "maxLines: \"1\",\n" +
                        "onTap: {\n" +
                        "type: \"clickEvent\"\n" +
                        "}\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"bottom_container\",\n" +
                        "name: \"FrameLayout\",\n" +
                        "width: \"match_parent\",\n" +
                        "height: \"wrap_content\",\n" +
                        "flexDirection: \"row\",\n" +
                        "marginLeft: \"10\",\n" +
                        "marginTop: \"10\",\n" +
                        "marginRight: \"10\",\n" +
                        "marginBottom: \"10\",\n" +
                        "onTap: {\n" +
                        "type: \"clickEvent\"\n" +
                        "},\n" +
                        "children: [\n" +
                        "{\n" +
                        "id: \"logo_icon\",\n" +
                        "name: \"Image\",\n" +
                        "width: \"44\",\n" +
                        "height: \"17\",\n" +
                        "marginLeft: \"0\",\n" +
                        "marginTop: \"0\",\n" +
                        "layoutGravity: \"left|center_vertical\",\n" +
                        "scaleType: \"fitXY\",\n" +
                        "src: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_logoAd.png\",\n" +
                        "alignSelf: \"center\",\n" +
                        "onTap: {\n" +
                        "type: \"openPolicy\"\n" +
                        "}\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"source\",\n" +
                        "name: \"Text\",\n" +
                        "width: \"wrap_content\",\n" +
                        "height: \"wrap_content\",\n" +
                        "text: \"${source!=null && source!='' ? source : app.app_name}\",\n" +
                        "marginLeft: \"46\",\n" +
                        "marginTop: \"0\",\n" +
                        "layoutGravity: \"left|center_vertical\",\n" +
                        "paddingLeft: \"2\",\n" +
                        "paddingRight: \"2\",\n" +
                        "paddingTop: \"2\",\n" +
                        "paddingBottom: \"2\",\n" +
                        "textColor: \"#161823\",\n" +
                        "background: \"#ffffff\",\n" +
                        "textAlign: \"center\",\n" +
                        "textSize: \"12\",\n" +
                        "alignSelf: \"center\",\n" +
                        "maxLines: \"1\",\n" +
                        "onTap: {\n" +
                        "type: \"clickEvent\"\n" +
                        "}\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"close\",\n" +
                        "name: \"Image\",\n" +
                        "width: \"13\",\n" +
                        "height: \"13\",\n" +
                        "alignSelf: \"center\",\n" +
                        "marginRight: \"0\",\n" +
                        "marginTop: \"0\",\n" +
                        "layoutGravity: \"right|center_vertical\",\n" +
                        "scaleType: \"fitXY\",\n" +
                        "src: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_mpNativebanner_close.png\",\n" +
                        "onTap: {\n" +
                        "type: \"dislike\"\n" +
                        "}\n" +
                        "}\n" +
                        "]\n" +
                        "}\n" +
                        "]\n" +
                        "}\n" +
                        "}\n";
            // Type 4 has its own layout. It looks like the default row layout but with the media
            // block first and the text column second.
            case 4:
                // This is the only template written as strict JSON with quoted keys. It parses
                // whether the reader is lenient or strict, and it can be edited with ordinary JSON
                // tools. The image's scaleType is itself an expression: image_mode 131, 2 or 4
                // gives fitCenter, and any other mode gives centerCrop. Unlike the default layout,
                // the video node also sets coverSrc from image[0].url, so a video shows the first
                // image before it plays. The pauseVideo and playVideo taps name
                // "convertViewShowPlayButtonFrame_6cf38b", which must stay equal to that frame's
                // id. The title has marginBottom 53, which pushes the source and close row down in
                // the text column. The source text also carries an h5_convertSource key that names
                // its own id, e5a85b. If that node's id changes, the reference inside this string
                // has to change with it.
                return "{\n" +
                        "  \"template_info\": {\n" +
                        "    \"sdk_version\": \"2.0.0\"\n" +
                        "  },\n" +
                        "  \"main_template\": {\n" +
                        "    \"flexDirection\": \"row\",\n" +
                        "    \"width\": \"match_parent\",\n" +
                        "    \"height\": \"wrap_content\",\n" +
                        "    \"flexWrap\": \"nowrap\",\n" +
                        "    \"justifyContent\": \"space_around\",\n" +
                        "    \"alignItems\": \"flex_start\",\n" +
                        "    \"paddingTop\": 16,\n" +
                        "    \"paddingLeft\": 16,\n" +
                        "    \"paddingBottom\": 16,\n" +
                        "    \"paddingRight\": 16,\n" +
                        "    \"borderWidth\": 0,\n" +
                        "    \"background\": \"#ffffff\",\n" +
                        "    \"id\": \"root\",\n" +
                        "    \"name\": \"FlexLayout\",\n" +
                        "    \"children\": [\n" +
                        "      {\n" +
                        "        \"width\": 138,\n" +
                        "        \"ratio\": 1.52,\n" +
                        "        \"borderColor\": \"#000000\",\n" +
                        "        \"borderWidth\": 0,\n" +
                        "        \"background\": \"transparent\",\n" +
                        "        \"scaleType\": \"centerInside\",\n" +
                        "        \"id\": \"6cf38b\",\n" +
                        "        \"name\": \"FrameLayout\",\n" +
                        "        \"children\": [\n" +
                        "          {\n" +
                        "            \"width\": \"match_parent\",\n" +
                        "            \"height\": \"match_parent\",\n" +
                        "            \"src\": \"${image[0].url}\",\n" +
                        "            \"availability\": \"${(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'available' : 'unavailable'}\",\n" +
                        "            \"scaleType\": \"${image_mode == 131 || image_mode == 2 || image_mode == 4 ? 'fitCenter' : 'centerCrop'}\",\n" +
                        "            \"isBgGaussianBlur\": true,\n" +
                        "            \"id\": \"videoImageBudgetImage_6cf38b\",\n" +
                        "            \"name\": \"Image\"\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"width\": \"match_parent\",\n" +
                        "            \"height\": \"match_parent\",\n" +
                        "            \"availability\": \"${(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50 || image_mode == 166) ? 'available' : 'unavailable'}\",\n" +
                        "            \"src\": \"${video.video_url}\",\n" +
                        "            \"coverSrc\": \"${image[0].url}\",\n" +
                        "            \"id\": \"VideoPlaceholder\",\n" +
                        "            \"name\": \"VideoPlaceholder\",\n" +
                        "            \"onTap\": {\n" +
                        "              \"type\": \"pauseVideo\",\n" +
                        "              \"success\": {\n" +
                        "                \"type\": \"onShow\",\n" +
                        "                \"nodeId\": \"convertViewShowPlayButtonFrame_6cf38b\"\n" +
                        "              }\n" +
                        "            }\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"layoutGravity\": \"bottom|right\",\n" +
                        "            \"width\": 44,\n" +
                        "            \"height\": 15,\n" +
                        "            \"scaleType\": \"fitCenter\",\n" +
                        "            \"flexShrink\": 1,\n" +
                        "            \"src\": \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_logoAd.png\",\n" +
                        "            \"id\": \"5b5076\",\n" +
                        "            \"name\": \"Image\",\n" +
                        "            \"onTap\": {\n" +
                        "              \"type\": \"openPolicy\"\n" +
                        "            }\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"background\": \"#60000000\",\n" +
                        "            \"visibility\": \"gone\",\n" +
                        "            \"width\": \"match_parent\",\n" +
                        "            \"height\": \"match_parent\",\n" +
                        "            \"id\": \"convertViewShowPlayButtonFrame_6cf38b\",\n" +
                        "            \"name\": \"FrameLayout\",\n" +
                        "            \"children\": [\n" +
                        "              {\n" +
                        "                \"width\": 50,\n" +
                        "                \"height\": 50,\n" +
                        "                \"src\": \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_play.png\",\n" +
                        "                \"scaleType\": \"fitCenter\",\n" +
                        "                \"layoutGravity\": \"center\",\n" +
                        "                \"id\": \"convertViewShowPlayButton_6cf38b\",\n" +
                        "                \"name\": \"Image\"\n" +
                        "              }\n" +
                        "            ],\n" +
                        "            \"onTap\": {\n" +
                        "              \"type\": \"playVideo\",\n" +
                        "              \"success\": {\n" +
                        "                \"type\": \"onDismiss\",\n" +
                        "                \"nodeId\": \"convertViewShowPlayButtonFrame_6cf38b\"\n" +
                        "              }\n" +
                        "            }\n" +
                        "          }\n" +
                        "        ],\n" +
                        "        \"onTap\": {\n" +
                        "          \"type\": \"clickEvent\"\n" +
                        "        }\n" +
                        "      },\n" +
                        "      {\n" +
                        "        \"flexDirection\": \"column\",\n" +
                        "        \"width\": \"match_parent\",\n" +
                        "        \"height\": \"wrap_content\",\n" +
                        "        \"flexWrap\": \"nowrap\",\n" +
                        "        \"justifyContent\": \"flex_start\",\n" +
                        "        \"alignItems\": \"flex_start\",\n" +
                        "        \"borderColor\": \"#000000\",\n" +
                        "        \"borderWidth\": 0,\n" +
                        "        \"background\": \"transparent\",\n" +
                        "        \"flexGrow\": 2,\n" +
                        "        \"flexShrink\": 2,\n" +
                        "        \"id\": \"6e715c\",\n" +
                        "        \"name\": \"FlexLayout\",\n" +
                        "        \"children\": [\n" +
                        "          {\n" +
                        "            \"width\": \"wrap_content\",\n" +
                        "            \"height\": \"wrap_content\",\n" +
                        "            \"marginLeft\": 23,\n" +
                        "            \"marginBottom\": 53,\n" +
                        "            \"borderColor\": \"#000000\",\n" +
                        "            \"borderWidth\": 0,\n" +
                        "            \"background\": \"transparent\",\n" +
                        "            \"textSize\": 15,\n" +
                        "            \"textColor\": \"#222222\",\n" +
                        "            \"textAlign\": \"left\",\n" +
                        "            \"lines\": 1,\n" +
                        "            \"maxLines\": 1,\n" +
                        "            \"textStyle\": \"bold\",\n" +
                        "            \"ellipsize\": \"end\",\n" +
                        "            \"text\": \"${title}\",\n" +
                        "            \"id\": \"bd5cfc\",\n" +
                        "            \"name\": \"Text\",\n" +
                        "            \"onTap\": {\n" +
                        "              \"type\": \"clickEvent\"\n" +
                        "            }\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"flexDirection\": \"row\",\n" +
                        "            \"flexWrap\": \"nowrap\",\n" +
                        "            \"alignItems\": \"flex_start\",\n" +
                        "            \"justifyContent\": \"space_between\",\n" +
                        "            \"width\": \"match_parent\",\n" +
                        "            \"height\": \"wrap_content\",\n" +
                        "            \"id\": \"virtualRowFlexLayout_6e715c\",\n" +
                        "            \"name\": \"FlexLayout\",\n" +
                        "            \"children\": [\n" +
                        "              {\n" +
                        "                \"width\": \"wrap_content\",\n" +
                        "                \"height\": \"wrap_content\",\n" +
                        "                \"marginLeft\": 23,\n" +
                        "                \"paddingTop\": 2,\n" +
                        "                \"paddingLeft\": 2,\n" +
                        "                \"paddingBottom\": 2,\n" +
                        "                \"paddingRight\": 2,\n" +
                        "                \"borderColor\": \"#000000\",\n" +
                        "                \"borderWidth\": 0,\n" +
                        "                \"background\": \"transparent\",\n" +
                        "                \"textSize\": 13,\n" +
                        "                \"textColor\": \"#999999\",\n" +
                        "                \"textAlign\": \"left\",\n" +
                        "                \"lines\": 1,\n" +
                        "                \"maxLines\": 1,\n" +
                        "                \"text\": \"${source != null && source != '' ? source : app.app_name}\",\n" +
                        "                \"flexGrow\": 0,\n" +
                        "                \"flexShrink\": 0,\n" +
                        "                \"id\": \"e5a85b\",\n" +
                        "                \"name\": \"Text\",\n" +
                        "                \"h5_convertSource\": \"origin(e5a85b)(source)\",\n" +
                        "                \"onTap\": {\n" +
                        "                  \"type\": \"clickEvent\"\n" +
                        "                }\n" +
                        "              },\n" +
                        "              {\n" +
                        "                \"width\": 11,\n" +
                        "                \"height\": 11,\n" +
                        "                \"src\": \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_close_gray.png\",\n" +
                        "                \"scaleType\": \"fitXY\",\n" +
                        "                \"flexShrink\": \"0\",\n" +
                        "                \"id\": \"c4df7f\",\n" +
                        "                \"name\": \"Image\",\n" +
                        "                \"alignSelf\": \"center\",\n" +
                        "                \"onTap\": {\n" +
                        "                  \"type\": \"dislike\"\n" +
                        "                }\n" +
                        "              }\n" +
                        "            ]\n" +
                        "          }\n" +
                        "        ],\n" +
                        "        \"onTap\": {\n" +
                        "          \"type\": \"clickEvent\"\n" +
                        "        }\n" +
                        "      }\n" +
                        "    ],\n" +
                        "    \"onTap\": {\n" +
                        "      \"type\": \"clickEvent\"\n" +
                        "    }\n" +
                        "  }\n" +
                        "}";
            // Type 15 is a video card with controls laid over it.
            case 15:
                return  "{\n" +
                        "template_info: {\n" +
                        "sdk_version: \"2.0.0\"\n" +
                        "},\n" +
                        "main_template: {\n" +
                        "id: \"frame_layout\",\n" +
                        "name: \"FrameLayout\",\n" +
                        "width: \"match_parent\",\n" +
                        "background: \"44ffa000\",\n" +
                        "borderRadius: \"6\",\n" +
                        "height: \"wrap_content\",\n" +
                        "onTap: {\n" +
                        "type: \"clickEvent\"\n" +
                        "},\n" +
                        "children: [\n" +
                        "{\n" +
                        "id: \"VideoPlaceholder\",\n" +
                        "name: \"VideoPlaceholder\",\n" +
                        "width: \"match_parent\",\n" +
                        "ratio: \"0.56\",\n" +
                        "layoutGravity: \"center\",\n" +
                        "coverSrc: \"${video.cover_url}\",\n" +
                        "src: \"${video.video_url}\",\n" +
                        "onTap: {\n" +
                        "type: \"clickEvent\"\n" +
                        "}\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"logo_container\",\n" +
                        "name: \"FlexLayout\",\n" +
                        "width: \"80\",\n" +
                        "height: \"wrap_content\",\n" +
                        "flexDirection: \"row\",\n" +
                        "layoutGravity: \"left|top\",\n" +
                        "marginLeft: \"17\",\n" +
                        "marginTop: \"12\",\n" +
                        "children: [\n" +
                        "{\n" +
                        "id: \"ad_logo\",\n" +
                        "name: \"Image\",\n" +
                        "width: \"40\",\n" +
                        "height: \"17\",\n" +
                        "flexShrink: \"0\",\n" +
                        "alignSelf: \"center\",\n" +
                        "src: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_logoAd.png\",\n" +
                        "scaleType: \"fitXY\",\n" +
                        "visibility: \"${adx_name==null||adx_name==''?'visible':'gone'}\",\n" +
                        "onTap: {\n" +
                        "type: \"openPolicy\"\n" +
                        "}\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"adx_logo\",\n" +
                        "name: \"Text\",\n" +
                        "width: \"wrap_content\",\n" +
                        "height: \"17\",\n" +
                        "alignSelf: \"center\",\n" +
                        "flexShrink: \"0\",\n" +
                        "background: \"#1F161823\",\n" +
                        "visibility: \"${adx_name==null||adx_name==''?'gone':'visible'}\",\n" +
                        "textSize: \"8\",\n" +
                        "text: \"${adx_name}\",\n" +
                        "textColor: \"#BFFFFFFF\",\n" +
                        "textAlign: \"center\",\n" +
                        "borderRadius: \"3\",\n" +
                        "padding: \"2\"\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"mute_image\",\n" +
                        "name: \"Image\",\n" +
                        "width: \"30\",\n" +
                        "height: \"30\",\n" +
                        "marginLeft: \"15\",\n" +
                        "padding: \"7\",\n" +
                        "flexShrink: \"0\",\n" +
                        "scaleType: \"fitXY\",\n" +
                        "background: \"#00222435\",\n" +
                        "src: \"${setting.voice_control == true ? 'https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_voice_silent.png' : 'https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_voice.png'}\",\n" +
                        "onTap: {\n" +
                        "type: \"muteVideo\",\n" +
                        "video_control: \"1\",\n" +
                        "muteSrc: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_voice_silent.png\",\n" +
                        "unmuteSrc: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_voice.png\"\n" +
                        "}\n" +
                        "}\n" +
                        "]\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"dislike\",\n" +
                        "name: \"Text\",\n" +
                        "width: \"wrap_content\",\n" +
                        "height: \"wrap_content\",\n" +
                        "text: \"反馈\",\n" +
                        "marginRight: \"16\",\n" +
                        "marginTop: \"12\",\n" +
                        "paddingLeft: \"8\",\n" +
                        "paddingRight: \"8\",\n" +
                        "paddingTop: \"5\",\n" +
                        "paddingBottom: \"5\",\n" +
                        "layoutGravity: \"right|top\",\n" +
                        "textColor: \"#ffffff\",\n" +
                        "background: \"#50000000\",\n" +
                        "textAlign: \"center\",\n" +
                        "textSize: \"14\",\n" +
                        "borderRadius: \"14\",\n" +
                        "maxLines: \"1\",\n" +
                        "onTap: {\n" +
                        "type: \"dislike\"\n" +
                        "}\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"legacy_container\",\n" +
                        "name: \"FlexLayout\",\n" +
                        "width: \"match_parent\",\n" +
                        "height: \"wrap_content\",\n" +
                        "marginLeft: \"16\",\n" +
                        "flexDirection: \"column\",\n" +
                        "visibility: \"${interaction_type!=4||tpl_info.dynamic_creative.developer_name==null||dynamic_creative.developer_name==''||tpl_info.dynamic_creative.app_version==null||tpl_info.dynamic_creative.app_version==''?'gone':'visible'}\",\n" +
                        "marginTop: \"50\",\n" +
                        "children: [\n" +
                        "{\n" +
                        "id: \"developer_name\",\n" +
                        "name: \"Text\",\n" +
                        "width: \"match_parent\",\n" +
                        "height: \"wrap_content\",\n" +
                        "text: \"${tpl_info.dynamic_creative.developer_name}\",\n" +
                        "textColor: \"#FFFFFF\",\n" +
                        "textSize: \"10\",\n" +
                        "shadowColor: \"#26000000\",\n" +
                        "shadowRadius: \"2\",\n" +
                        "shadowDx: \"0\",\n" +
                        "shadowDy: \"2\",\n" +
                        "maxLines: \"1\"\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"flex_legacy_container\",\n" +
                        "name: \"FlexLayout\",\n" +
                        "width: \"match_parent\",\n" +
                        "height: \"wrap_content\",\n" +
                        "marginTop: \"7\",\n" +
                        "flexDirection: \"row\",\n" +
                        "children: [\n" +
                        "{\n" +
                        "id: \"function_desc\",\n" +
                        "name: \"Text\",\n" +
                        "width: \"wrap_content\",\n" +
                        "height: \"wrap_content\",\n" +
                        "text: \"功能\",\n" +
                        "textColor: \"#FFFFFF\",\n" +
                        "textSize: \"10\",\n" +
                        "shadowColor: \"#26000000\",\n" +
                        "shadowRadius: \"2\",\n" +
                        "shadowDx: \"0\",\n" +
                        "shadowDy: \"2\",\n" +
                        "onTap: {\n" +
                        "type: \"openAppFunctionDesc\"\n" +
                        "}\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"split_line_01\",\n" +
                        "name: \"Text\",\n" +
                        "width: \"wrap_content\",\n" +
                        "height: \"wrap_content\",\n" +
                        "text: \" | \",\n" +
                        "textColor: \"#FFFFFF\",\n" +
                        "textSize: \"10\",\n" +
                        "shadowColor: \"#26000000\",\n" +
                        "shadowRadius: \"2\",\n" +
                        "shadowDx: \"0\",\n" +
                        "shadowDy: \"2\",\n" +
                        "onTap: {\n" +
                        "type: \"clickEvent\"\n" +
                        "}\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"permission\",\n" +
                        "name: \"Text\",\n" +
                        "width: \"wrap_content\",\n" +
                        "height: \"wrap_content\",\n" +
                        "text: \"权限\",\n" +
                        "textColor: \"#FFFFFF\",\n" +
                        "textSize: \"10\",\n" +
                        "shadowColor: \"#26000000\",\n" +
                        "shadowRadius: \"2\",\n" +
                        "shadowDx: \"0\",\n" +
                        "shadowDy: \"2\",\n" +
                        "onTap: {\n" +
                        "type: \"openAppPermission\"\n" +
                        "}\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"split_line_02\",\n" +
                        "name: \"Text\",\n" +
                        "width: \"wrap_content\",\n" +
                        "height: \"wrap_content\",\n" +
                        "text: \" | \",\n" +
                        "textColor: \"#FFFFFF\",\n" +
                        "textSize: \"10\",\n" +
                        "shadowColor: \"#26000000\",\n" +
                        "shadowRadius: \"2\",\n" +
                        "shadowDx: \"0\",\n" +
                        "shadowDy: \"2\",\n" +
                        "onTap: {\n" +
                        "type: \"clickEvent\"\n" +
                        "}\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"privacy_policy\",\n" +
                        "name: \"Text\",\n" +
                        "width: \"wrap_content\",\n" +
                        "height: \"wrap_content\",\n" +
                        "text: \"隐私\",\n" +
                        "textColor: \"#FFFFFF\",\n" +
                        "textSize: \"10\",\n" +
                        "onTap: {\n" +
                        "type: \"openAppPolicy\"\n" +
                        "}\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"privacy_policy\",\n" +
                        "name: \"Text\",\n" +
                        "width: \"wrap_content\",\n" +
                        "height: \"wrap_content\",\n" +
                        "marginLeft: \"8\",\n" +
                        "text: \"${'版本号:' + tpl_info.dynamic_creative.app_version}\",\n" +
                        "textColor: \"#FFFFFF\",\n" +
                        "textSize: \"10\",\n" +
                        "shadowColor: \"#26000000\",\n" +
                        "shadowRadius: \"2\",\n" +
                        "shadowDx: \"0\",\n" +
                        "shadowDy: \"2\",\n" +
                        "onTap: {\n" +
                        "type: \"clickEvent\"\n" +
                        "}\n" +
                        "}\n" +
                        "]\n" +
                        "}\n" +
                        "]\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"bottom_card_container\",\n" +
                        "name: \"FlexLayout\",\n" +
                        "width: \"match_parent\",\n" +
                        "height: \"wrap_content\",\n" +
                        "layoutGravity: \"bottom\",\n" +
                        "background: \"#57000000\",\n" +
                        "borderRadius: \"5\",\n" +
                        "marginLeft: \"16\",\n" +
                        "marginRight: \"16\",\n" +
                        "marginBottom: \"16\",\n" +
                        "flexDirection: \"column\",\n" +
                        "children: [\n" +
                        "{\n" +
                        "id: \"top_container\",\n" +
                        "name: \"FlexLayout\",\n" +
                        "width: \"match_parent\",\n" +
                        "height: \"70\",\n" +
                        "marginTop: \"16\",\n" +
                        "marginLeft: \"16\",\n" +
                        "marginRight: \"16\",\n" +
                        "flexDirection: \"row\",\n" +
                        "children: [\n" +
                        "{\n" +
                        "id: \"card_icon\",\n" +
                        "name: \"Image\",\n" +
                        "width: \"70\",\n" +
                        "height: \"70\",\n" +
                        "flexShrink: \"0\",\n" +
                        "borderRadius: \"10\",\n" +
                        "src: \"${icon.url}\",\n" +
                        "scaleType: \"fitXY\"\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"bottom_text_container\",\n" +
                        "name: \"FlexLayout\",\n" +
                        "width: \"match_parent\",\n" +
                        "height: \"70\",\n" +
                        "flexDirection: \"column\",\n" +
                        "marginLeft: \"5\",\n" +
                        "justifyContent: \"space_between\",\n" +
                        "children: [\n" +
                        "{\n" +
                        "id: \"text_top_container\",\n" +
                        "name: \"FlexLayout\",\n" +
                        "width: \"match_parent\",\n" +
                        "height: \"wrap_content\",\n" +
                        "flexDirection: \"row\",\n" +
                        "children: [\n" +
                        "{\n" +
                        "id: \"card_title_text\",\n" +
                        "name: \"Text\",\n" +
                        "width: \"match_parent\",\n" +
                        "height: \"wrap_content\",\n" +
                        "text: \"${source==null||source==''?app.app_name:source}\",\n" +
                        "textColor: \"#FFFFFF\",\n" +
                        "textStyle: \"bold\",\n" +
                        "textSize: \"18\",\n" +
                        "ellipsize: \"end\",\n" +
                        "maxLines: \"1\"\n" +
                        "}\n" +
                        "]\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"card_content_text\",\n" +
                        "name: \"Text\",\n" +
                        "width: \"match_parent\",\n" +
                        "height: \"wrap_content\",\n" +
                        "text: \"${title}\",\n" +
                        "textColor: \"#FFFFFF\",\n" +
                        "textSize: \"14\",\n" +
                        "maxLine: \"2\",\n" +
                        "ellipsize: \"end\"\n" +
                        "}\n" +
                        "]\n" +
                        "}\n" +
                        "]\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"card_download_btn\",\n" +
                        "name: \"Text\",\n" +
                        "width: \"match_parent\",\n" +
                        "height: \"36\",\n" +
                        "background: \"#FA6725\",\n" +
                        "marginTop: \"8\",\n" +
                        "marginBottom: \"16\",\n" +
                        "marginLeft: \"16\",\n" +
                        "marginRight: \"16\",\n" +
                        "text: \"${button_text==null||button_text==''?'查看详情':button_text}\",\n" +
                        "textAlign: \"center\",\n" +
                        "textColor: \"#ffffff\",\n" +
                        "borderRadius: \"18\",\n" +
                        "textSize: \"16\"\n" +
                        "}\n" +
                        "]\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"corver_container\",\n" +
                        "name: \"FrameLayout\",\n" +
                        "width: \"match_parent\",\n" +
                        "height: \"match_parent\",\n" +
                        "background: \"#CC000000\",\n" +
                        "onTap: {\n" +
                        "type: \"clickEvent\"\n" +
                        "},\n" +
                        "visibility: \"gone\",\n" +
                        "children: [\n" +
                        "{\n" +
                        "id: \"center_container\",\n" +
                        "name: \"FlexLayout\",\n" +
                        "width: \"match_parent\",\n" +
                        "height: \"wrap_content\",\n" +
                        "flexDirection: \"column\",\n" +
                        "layoutGravity: \"center\",\n" +
                        "marginLeft: \"55\",\n" +
                        "marginRight: \"55\",\n" +
                        "alignItems: \"center\",\n" +
                        "children: [\n" +
                        "{\n" +
                        "id: \"logo_image\",\n" +
                        "name: \"Image\",\n" +
                        "width: \"70\",\n" +
                        "height: \"70\",\n" +
                        "marginTop: \"0\",\n" +
                        "scaleType: \"fitXY\",\n" +
                        "src: \"${icon.url}\",\n" +
                        "borderRadius: \"10\"\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"logo_text\",\n" +
                        "name: \"Text\",\n" +
                        "width: \"wrap_content\",\n" +
                        "height: \"wrap_content\",\n" +
                        "text: \"${source==null||source==''?app.app_name:source}\",\n" +
                        "paddingLeft: \"2\",\n" +
                        "paddingRight: \"2\",\n" +
                        "paddingTop: \"2\",\n" +
                        "paddingBottom: \"2\",\n" +
                        "marginTop: \"12\",\n" +
                        "textColor: \"#ffffff\",\n" +
                        "textAlign: \"center\",\n" +
                        "textStyle: \"bold\",\n" +
                        "textSize: \"20\",\n" +
                        "borderRadius: \"2\",\n" +
                        "maxLines: \"1\",\n" +
                        "alignSelf: \"center\"\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"cover_content_text\",\n" +
                        "name: \"Text\",\n" +
                        "width: \"wrap_content\",\n" +
                        "height: \"wrap_content\",\n" +
                        "text: \"${title}\",\n" +
                        "paddingLeft: \"2\",\n" +
                        "paddingRight: \"2\",\n" +
                        "paddingTop: \"2\",\n" +
                        "paddingBottom: \"2\",\n" +
                        "marginTop: \"12\",\n" +
                        "textColor: \"#ffffff\",\n" +
                        "textAlign: \"center\",\n" +
                        "textSize: \"16\",\n" +
                        "borderRadius: \"2\",\n" +
                        "ellipsize: \"end\",\n" +
                        "maxLines: \"2\",\n" +
                        "alignSelf: \"center\"\n" +
                        "},\n" +
                        "{\n" +
                        "id: \"button\",\n" +
                        "name: \"Text\",\n" +
                        "width: \"match_parent\",\n" +
                        "height: \"36\",\n" +
                        "text: \"${button_text==null||button_text==''?'查看详情':button_text}\",\n" +
                        "paddingLeft: \"4\",\n" +
                        "paddingRight: \"4\",\n" +
                        "paddingTop: \"5\",\n" +
                        "paddingBottom: \"5\",\n" +
                        "marginTop: \"20\",\n" +
                        "textColor: \"#ffffff\",\n" +
                        "background: \"#FA6725\",\n" +
                        "textAlign: \"center\",\n" +
                        "textSize: \"15\",\n" +
                        "borderRadius: \"18\",\n" +
                        "maxLines: \"1\",\n" +
                        "alignSelf: \"center\"\n" +
                        "}\n" +
                        "]\n" +
                        "}\n" +
                        "]\n" +
                        "}\n" +
                        "]\n" +
                        "}\n" +
                        "}";
            // This also catches type 0, negative values and any type added later.
            default:
                return defaultTemplate;
        }
    }

    // This is the only entry point in this class. The ad item and the filter value are taken but
    // never read, so two ads with the same type always get the same layout. Any per-ad content
    // reaches the view only through the ${...} expressions, which are filled in after this string
    // is returned.
    @Override
    public String provideTemplate(AdItem adItem, int filter, int type) {
        // The type value goes to getTemplate unchanged. Values 3, 4, 5, 15 and 16 each pick a
        // specific layout, and anything else gets the default row layout.
        return getTemplate(type);
    }

}
