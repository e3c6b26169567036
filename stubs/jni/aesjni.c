/*
 * Stand-in for the native library "aesjni" (libaesjni.so), which the app loads through
 * com.talrevex.wang.aesjni.Encrypt and which can't be had. It implements the native method the app
 * calls, Encrypt.encode(context, rowString, encryptKey): for the key name "release" it encrypts the
 * text with AES-128-CBC (PKCS#7 padding) under the key and iv the stand-in backend decrypts with
 * (stubs/server, com.wowprimeapp.stub.ReservationCalls.AES_KEY / AES_IV) and returns it as Base64;
 * any other key name gets "". The AES here is the plain FIPS-197 cipher, so it needs no library.
 *
 * Built by the Maven build against the JDK's headers, like checksignatures:
 *   gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *       stubs/jni/aesjni.c -o target/native/libaesjni.so
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define AES_KEY "wowprime-aes-k16"
#define AES_IV "wowprime-aes-iv6"

static const unsigned char SBOX[256] = {
    0x63, 0x7c, 0x77, 0x7b, 0xf2, 0x6b, 0x6f, 0xc5, 0x30, 0x01, 0x67, 0x2b, 0xfe, 0xd7, 0xab, 0x76,
    0xca, 0x82, 0xc9, 0x7d, 0xfa, 0x59, 0x47, 0xf0, 0xad, 0xd4, 0xa2, 0xaf, 0x9c, 0xa4, 0x72, 0xc0,
    0xb7, 0xfd, 0x93, 0x26, 0x36, 0x3f, 0xf7, 0xcc, 0x34, 0xa5, 0xe5, 0xf1, 0x71, 0xd8, 0x31, 0x15,
    0x04, 0xc7, 0x23, 0xc3, 0x18, 0x96, 0x05, 0x9a, 0x07, 0x12, 0x80, 0xe2, 0xeb, 0x27, 0xb2, 0x75,
    0x09, 0x83, 0x2c, 0x1a, 0x1b, 0x6e, 0x5a, 0xa0, 0x52, 0x3b, 0xd6, 0xb3, 0x29, 0xe3, 0x2f, 0x84,
    0x53, 0xd1, 0x00, 0xed, 0x20, 0xfc, 0xb1, 0x5b, 0x6a, 0xcb, 0xbe, 0x39, 0x4a, 0x4c, 0x58, 0xcf,
    0xd0, 0xef, 0xaa, 0xfb, 0x43, 0x4d, 0x33, 0x85, 0x45, 0xf9, 0x02, 0x7f, 0x50, 0x3c, 0x9f, 0xa8,
    0x51, 0xa3, 0x40, 0x8f, 0x92, 0x9d, 0x38, 0xf5, 0xbc, 0xb6, 0xda, 0x21, 0x10, 0xff, 0xf3, 0xd2,
    0xcd, 0x0c, 0x13, 0xec, 0x5f, 0x97, 0x44, 0x17, 0xc4, 0xa7, 0x7e, 0x3d, 0x64, 0x5d, 0x19, 0x73,
    0x60, 0x81, 0x4f, 0xdc, 0x22, 0x2a, 0x90, 0x88, 0x46, 0xee, 0xb8, 0x14, 0xde, 0x5e, 0x0b, 0xdb,
    0xe0, 0x32, 0x3a, 0x0a, 0x49, 0x06, 0x24, 0x5c, 0xc2, 0xd3, 0xac, 0x62, 0x91, 0x95, 0xe4, 0x79,
    0xe7, 0xc8, 0x37, 0x6d, 0x8d, 0xd5, 0x4e, 0xa9, 0x6c, 0x56, 0xf4, 0xea, 0x65, 0x7a, 0xae, 0x08,
    0xba, 0x78, 0x25, 0x2e, 0x1c, 0xa6, 0xb4, 0xc6, 0xe8, 0xdd, 0x74, 0x1f, 0x4b, 0xbd, 0x8b, 0x8a,
    0x70, 0x3e, 0xb5, 0x66, 0x48, 0x03, 0xf6, 0x0e, 0x61, 0x35, 0x57, 0xb9, 0x86, 0xc1, 0x1d, 0x9e,
    0xe1, 0xf8, 0x98, 0x11, 0x69, 0xd9, 0x8e, 0x94, 0x9b, 0x1e, 0x87, 0xe9, 0xce, 0x55, 0x28, 0xdf,
    0x8c, 0xa1, 0x89, 0x0d, 0xbf, 0xe6, 0x42, 0x68, 0x41, 0x99, 0x2d, 0x0f, 0xb0, 0x54, 0xbb, 0x16};

static unsigned char xtime(unsigned char x)
{
    return (unsigned char) ((x << 1) ^ ((x & 0x80) ? 0x1b : 0x00));
}

/* The 11 round keys of AES-128. */
static void expand_key(const unsigned char *key, unsigned char *round_keys)
{
    unsigned char rcon = 0x01;
    memcpy(round_keys, key, 16);
    for (int i = 16; i < 176; i += 4) {
        unsigned char t[4];
        memcpy(t, round_keys + i - 4, 4);
        if (i % 16 == 0) {
            unsigned char first = t[0];
            t[0] = (unsigned char) (SBOX[t[1]] ^ rcon);
            t[1] = SBOX[t[2]];
            t[2] = SBOX[t[3]];
            t[3] = SBOX[first];
            rcon = xtime(rcon);
        }
        for (int j = 0; j < 4; j++) {
            round_keys[i + j] = (unsigned char) (round_keys[i + j - 16] ^ t[j]);
        }
    }
}

static void encrypt_block(unsigned char *s, const unsigned char *round_keys)
{
    for (int i = 0; i < 16; i++) {
        s[i] ^= round_keys[i];
    }
    for (int round = 1; round <= 10; round++) {
        unsigned char t[16];
        /* SubBytes and ShiftRows (the state is column-major: byte r + 4c) */
        for (int c = 0; c < 4; c++) {
            for (int r = 0; r < 4; r++) {
                t[r + 4 * c] = SBOX[s[r + 4 * ((c + r) % 4)]];
            }
        }
        if (round < 10) {
            /* MixColumns */
            for (int c = 0; c < 4; c++) {
                unsigned char *col = t + 4 * c;
                unsigned char a0 = col[0], a1 = col[1], a2 = col[2], a3 = col[3];
                unsigned char all = (unsigned char) (a0 ^ a1 ^ a2 ^ a3);
                col[0] ^= (unsigned char) (all ^ xtime((unsigned char) (a0 ^ a1)));
                col[1] ^= (unsigned char) (all ^ xtime((unsigned char) (a1 ^ a2)));
                col[2] ^= (unsigned char) (all ^ xtime((unsigned char) (a2 ^ a3)));
                col[3] ^= (unsigned char) (all ^ xtime((unsigned char) (a3 ^ a0)));
            }
        }
        for (int i = 0; i < 16; i++) {
            s[i] = (unsigned char) (t[i] ^ round_keys[16 * round + i]);
        }
    }
}

static char *base64(const unsigned char *in, size_t len)
{
    static const char ALPHABET[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    char *out = malloc(4 * ((len + 2) / 3) + 1);
    size_t o = 0;
    if (out == NULL) {
        return NULL;
    }
    for (size_t i = 0; i < len; i += 3) {
        unsigned long v = (unsigned long) in[i] << 16;
        if (i + 1 < len) v |= (unsigned long) in[i + 1] << 8;
        if (i + 2 < len) v |= in[i + 2];
        out[o++] = ALPHABET[(v >> 18) & 63];
        out[o++] = ALPHABET[(v >> 12) & 63];
        out[o++] = i + 1 < len ? ALPHABET[(v >> 6) & 63] : '=';
        out[o++] = i + 2 < len ? ALPHABET[v & 63] : '=';
    }
    out[o] = '\0';
    return out;
}

JNIEXPORT jstring JNICALL
Java_com_talrevex_wang_aesjni_Encrypt_encode(JNIEnv *env, jclass clazz, jobject ctx, jstring rowString, jstring encryptKey)
{
    (void) clazz;
    (void) ctx;
    int release = 0;
    if (encryptKey != NULL) {
        const char *name = (*env)->GetStringUTFChars(env, encryptKey, NULL);
        if (name == NULL) {
            return NULL; /* OutOfMemoryError pending */
        }
        release = strcmp(name, "release") == 0;
        (*env)->ReleaseStringUTFChars(env, encryptKey, name);
    }
    if (!release || rowString == NULL) {
        return (*env)->NewStringUTF(env, "");
    }
    const char *text = (*env)->GetStringUTFChars(env, rowString, NULL);
    if (text == NULL) {
        return NULL;
    }
    size_t len = strlen(text);
    size_t padded = (len / 16 + 1) * 16;
    unsigned char *data = malloc(padded);
    if (data == NULL) {
        (*env)->ReleaseStringUTFChars(env, rowString, text);
        return NULL;
    }
    memcpy(data, text, len);
    (*env)->ReleaseStringUTFChars(env, rowString, text);
    memset(data + len, (int) (padded - len), padded - len);

    unsigned char round_keys[176];
    unsigned char chain[16];
    expand_key((const unsigned char *) AES_KEY, round_keys);
    memcpy(chain, AES_IV, 16);
    for (size_t b = 0; b < padded; b += 16) {
        for (int i = 0; i < 16; i++) {
            data[b + i] ^= chain[i];
        }
        encrypt_block(data + b, round_keys);
        memcpy(chain, data + b, 16);
    }
    char *encoded = base64(data, padded);
    free(data);
    if (encoded == NULL) {
        return NULL;
    }
    jstring result = (*env)->NewStringUTF(env, encoded);
    free(encoded);
    return result;
}
