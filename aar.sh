# Run by Maven: unpacks the AARs' classes, makes R with Debian's aapt, compiles R and stubs/.
set -e
cd target
for a in aar/*.aar; do unzip -qo $a classes.jar -d x && unzip -qo x/classes.jar -d classes; done
unzip -qo aar/*recyclerview-v7*.aar 'res/*' -d rv
mkdir -p r
aapt package -f -m --auto-add-overlay --extra-packages android.support.v7.recyclerview -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res -S rv/res -I /usr/share/android-framework-res/framework-res.apk -J r -F app.ap_
javac -nowarn -cp $1 -d classes $(find r ../stubs -name '*.java')
