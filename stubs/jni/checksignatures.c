/*
 * Stand-in for the native library "checksignatures" (libchecksignatures.so), which the app loads
 * through com.ixvovo.mmrmsignatures.GetSignatures and which can't be had. It implements exactly the
 * three native methods GetSignatures declares and returns, for the build variant "release", the keys
 * the stand-in backend (stubs/server, com.wowprimeapp.stub.StubKeys) uses: the params key, the body
 * key and the mTLS (PKCS12) password. Any other variant gets "".
 *
 * Built by the Maven build against the JDK's headers:
 *   gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *       stubs/jni/checksignatures.c -o target/native/libchecksignatures.so
 * and found through java.library.path.
 */
#include <jni.h>
#include <string.h>

#define PARAMS_KEY "wowprime-stub-params-key-2f6c1a9e"
#define BODY_KEY "wowprime-stub-body-key-8d3b5e07"
#define MTLS_KEY "mtls-stand-in-password"

/* The key for the variant named by value: only "release" has keys. */
static jstring key_for(JNIEnv *env, jstring value, const char *key)
{
    const char *result = "";
    if (value != NULL) {
        const char *variant = (*env)->GetStringUTFChars(env, value, NULL);
        if (variant == NULL) {
            return NULL; /* OutOfMemoryError pending */
        }
        if (strcmp(variant, "release") == 0) {
            result = key;
        }
        (*env)->ReleaseStringUTFChars(env, value, variant);
    }
    return (*env)->NewStringUTF(env, result);
}

JNIEXPORT jstring JNICALL
Java_com_ixvovo_mmrmsignatures_GetSignatures_getParamsSignatures(JNIEnv *env, jclass clazz, jobject ctx, jstring value)
{
    (void) clazz;
    (void) ctx;
    return key_for(env, value, PARAMS_KEY);
}

JNIEXPORT jstring JNICALL
Java_com_ixvovo_mmrmsignatures_GetSignatures_getBodySignatures(JNIEnv *env, jclass clazz, jobject ctx, jstring value)
{
    (void) clazz;
    (void) ctx;
    return key_for(env, value, BODY_KEY);
}

JNIEXPORT jstring JNICALL
Java_com_ixvovo_mmrmsignatures_GetSignatures_getMTLSKey(JNIEnv *env, jclass clazz, jobject ctx, jstring value)
{
    (void) clazz;
    (void) ctx;
    return key_for(env, value, MTLS_KEY);
}
