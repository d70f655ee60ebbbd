#!/usr/bin/env bash
# Links the app's resources with those of each unpacked AAR (Debian's aapt), writes the R classes
# of every package the code imports, the R2 copies, and the test_config.properties Robolectric reads.
# The AARs' classes.jar (and libs/*.jar) are unpacked into the output classes.
set -euo pipefail
T=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
GEN=$T/generated-sources/r
mkdir -p "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
for a in "$T"/aar-files/*.aar; do
  d=$T/aars/$(basename "$a" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    # aapt 1 reads ids only as <item type="id">
    [ -d "$d/res" ] && find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
  fi
done

# The code's own R packages (R of each is the same table).
PKGS="com.app.jianguyu.jiangxidangjian.cc.party:com.app.jianguyu.jiangxidangjian.cc.chat:com.app.jianguyu.jiangxidangjian.cc.shop:com.app.jianguyu.jiangxidangjian.cc.user:com.app.jianguyu.jiangxidangjian.cc.address:com.app.jianguyu.jiangxidangjian.cc.qrcode:com.app.jianguyu.jiangxidangjian.photo:com.app.jiangguyu.jiangxidangjian.cc.liteav:com.evverio.component:com.gtlm.app.comm:com.netease.nim.uikit:cn.jzvd"
RES=(-S "$ROOT/src/main/res")
[ -d "$ROOT/stubs/res" ] && RES+=(-S "$ROOT/stubs/res")
for d in "$T"/aars/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  # The support library is there for ARouter's classes only; its resources clash with AndroidX's.
  case $(basename "$d") in support-*) skip_res=1 ;; *) skip_res= ;; esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -z "$skip_res" ] && PKGS="$PKGS:$pkg"
  [ -z "$skip_res" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  if [ ! -f "$d/.unpacked" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
    done
    touch "$d/.unpacked"
  fi
  # ARouter names the support library's Fragment; the real build's Jetifier pointed it at AndroidX's
  case $(basename "$d") in arouter-api-*) find "$T/classes/com/alibaba/android/arouter" -name '*.class' -exec python3 "$ROOT/build/jetify.py" {} + ;; esac
done
PKGS=$(echo "$PKGS" | tr ':' '\n' | sort -u | grep -vx 'com.app.jianguyu.jiangxidangjian' | paste -sd:)

mkdir -p "$T/assets"
[ -d "$ROOT/src/main/assets" ] && cp -r "$ROOT/src/main/assets/." "$T/assets/"
aapt package -f -m -J "$GEN" -M "$ROOT/src/main/AndroidManifest.xml" "${RES[@]}" \
  --auto-add-overlay --extra-packages "$PKGS" -I "$FRAMEWORK" -A "$T/assets" -F "$T/resources.ap_" >"$T/aapt.log" 2>&1 \
  || { cat "$T/aapt.log" >&2; exit 1; }

# R2 (butterknife's constant copies) for the packages that import them.
for p in com/app/jianguyu/jiangxidangjian/cc/party com/app/jianguyu/jiangxidangjian/cc/chat com/app/jianguyu/jiangxidangjian/cc/shop com/app/jiangguyu/jiangxidangjian/cc/liteav; do
  [ -f "$GEN/$p/R.java" ] && sed 's/public final class R {/public final class R2 {/' "$GEN/$p/R.java" > "$GEN/$p/R2.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/assets
android_custom_package=com.app.jianguyu.jiangxidangjian
PROPS
