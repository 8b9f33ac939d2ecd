/*
 * Stand-in for iruwin32api.dll, the Windows library behind com.ibm.mmconsole.util.Win32APIHelper.
 * Windows is not to be had here, so this small JNI library, built with gcc into a file of the same
 * name, implements every native method of Win32APIHelper on Linux:
 * - registry: a store kept in this process, (hKey, sub key, member) to value. Sub keys are split at
 *   '\' and compared without regard to case, as on Windows. A value set is read back; a key exists
 *   once something was set at or below it; its child count and child names are its immediate sub
 *   keys, in the order they were first set. For an unknown value, or a child index past the last
 *   child, the Java side gets an empty string; an unknown key has 0 children and does not exist.
 * - getCpuUsage: total CPU usage in percent over 100 ms, from /proc/stat; -1 on failure.
 * - isProcessRunning: whether that pid runs on this machine.
 * - verifyUser: Windows sign-in is a service that is not rebuilt here: it always refuses.
 */
#include <jni.h>
#include <errno.h>
#include <signal.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <unistd.h>

typedef struct Entry {
    int hKey;
    char *subKey;
    char *member;
    char *value;
    struct Entry *next;
} Entry;

static Entry *entries = NULL;
static Entry **lastEntry = &entries;

static char *copyString(JNIEnv *env, jstring s)
{
    const char *chars;
    char *copy;
    if (s == NULL)
        return strdup("");
    chars = (*env)->GetStringUTFChars(env, s, NULL);
    copy = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return copy;
}

static Entry *findEntry(int hKey, const char *subKey, const char *member)
{
    Entry *e;
    for (e = entries; e != NULL; e = e->next)
        if (e->hKey == hKey && strcasecmp(e->subKey, subKey) == 0 && strcasecmp(e->member, member) == 0)
            return e;
    return NULL;
}

/* Length of the child name of key in subKey, or 0 when subKey does not lie below key. */
static size_t childLength(const char *key, const char *subKey)
{
    size_t keyLength = strlen(key);
    const char *end;
    if (strncasecmp(subKey, key, keyLength) != 0 || subKey[keyLength] != '\\')
        return 0;
    subKey += keyLength + 1;
    end = strchr(subKey, '\\');
    return end == NULL ? strlen(subKey) : (size_t) (end - subKey);
}

/* Calls visit for each immediate child name of key once, in the order they were first set, until
 * it returns non-zero. Returns the number of children visited. */
static int forEachChild(int hKey, const char *key, int (*visit)(const char *, size_t, int, void *), void *data)
{
    Entry *e, *seen;
    int count = 0;
    for (e = entries; e != NULL; e = e->next) {
        size_t length, offset = strlen(key) + 1;
        int repeated = 0;
        if (e->hKey != hKey || (length = childLength(key, e->subKey)) == 0)
            continue;
        for (seen = entries; seen != e && !repeated; seen = seen->next)
            repeated = seen->hKey == hKey && childLength(key, seen->subKey) == length
                && strncasecmp(seen->subKey + offset, e->subKey + offset, length) == 0;
        if (repeated)
            continue;
        if (visit != NULL && visit(e->subKey + offset, length, count, data))
            return count;
        count++;
    }
    return count;
}

typedef struct {
    int index;
    char name[1024];
} ChildSearch;

static int matchIndex(const char *name, size_t length, int index, void *data)
{
    ChildSearch *search = (ChildSearch *) data;
    if (index != search->index)
        return 0;
    if (length >= sizeof(search->name))
        length = sizeof(search->name) - 1;
    memcpy(search->name, name, length);
    search->name[length] = '\0';
    return 1;
}

static jstring getValue(JNIEnv *env, jint hKey, jstring szSubKey, jstring szMember)
{
    char *subKey = copyString(env, szSubKey), *member = copyString(env, szMember);
    Entry *e = findEntry(hKey, subKey, member);
    free(subKey);
    free(member);
    return (*env)->NewStringUTF(env, e == NULL ? "" : e->value);
}

JNIEXPORT jstring JNICALL Java_com_ibm_mmconsole_util_Win32APIHelper_getRegistryStringValue(JNIEnv *env, jobject self, jint hKey, jstring szSubKey, jstring szMember)
{
    return getValue(env, hKey, szSubKey, szMember);
}

JNIEXPORT jstring JNICALL Java_com_ibm_mmconsole_util_Win32APIHelper_getRegistryMulStringValue(JNIEnv *env, jobject self, jint hKey, jstring szSubKey, jstring szMember)
{
    return getValue(env, hKey, szSubKey, szMember);
}

JNIEXPORT jint JNICALL Java_com_ibm_mmconsole_util_Win32APIHelper_setRegistryStringValue(JNIEnv *env, jobject self, jint hKey, jstring szSubKey, jstring szMember, jstring szValue)
{
    char *subKey = copyString(env, szSubKey), *member = copyString(env, szMember);
    Entry *e = findEntry(hKey, subKey, member);
    if (e != NULL) {
        free(subKey);
        free(member);
        free(e->value);
    } else {
        e = (Entry *) calloc(1, sizeof(Entry));
        e->hKey = hKey;
        e->subKey = subKey;
        e->member = member;
        *lastEntry = e;
        lastEntry = &e->next;
    }
    e->value = copyString(env, szValue);
    return 1;
}

JNIEXPORT jint JNICALL Java_com_ibm_mmconsole_util_Win32APIHelper_doesRegistryKeyExist(JNIEnv *env, jobject self, jint hKey, jstring szSubKey)
{
    char *key = copyString(env, szSubKey);
    Entry *e;
    int exists = 0;
    for (e = entries; e != NULL && !exists; e = e->next)
        exists = e->hKey == hKey && (strcasecmp(e->subKey, key) == 0 || childLength(key, e->subKey) > 0);
    free(key);
    return exists;
}

JNIEXPORT jint JNICALL Java_com_ibm_mmconsole_util_Win32APIHelper_getNumChildNodes(JNIEnv *env, jobject self, jint hKey, jstring szSubKey)
{
    char *key = copyString(env, szSubKey);
    int count = forEachChild(hKey, key, NULL, NULL);
    free(key);
    return count;
}

JNIEXPORT jstring JNICALL Java_com_ibm_mmconsole_util_Win32APIHelper_getChildNodeName(JNIEnv *env, jobject self, jint hKey, jstring szSubKey, jint iChildNode)
{
    char *key = copyString(env, szSubKey);
    ChildSearch search;
    search.index = iChildNode;
    search.name[0] = '\0';
    forEachChild(hKey, key, matchIndex, &search);
    free(key);
    return (*env)->NewStringUTF(env, search.name);
}

/* Reads the busy and total jiffies of all CPUs from the first line of /proc/stat. */
static int readCpuTimes(unsigned long long *busy, unsigned long long *total)
{
    unsigned long long v[8] = { 0 };
    FILE *f = fopen("/proc/stat", "r");
    int n;
    if (f == NULL)
        return -1;
    n = fscanf(f, "cpu %llu %llu %llu %llu %llu %llu %llu %llu",
               &v[0], &v[1], &v[2], &v[3], &v[4], &v[5], &v[6], &v[7]);
    fclose(f);
    if (n < 4)
        return -1;
    *total = v[0] + v[1] + v[2] + v[3] + v[4] + v[5] + v[6] + v[7];
    *busy = *total - v[3] - v[4]; /* less idle and iowait */
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ibm_mmconsole_util_Win32APIHelper_getCpuUsage(JNIEnv *env, jobject self)
{
    unsigned long long busy1, total1, busy2, total2;
    if (readCpuTimes(&busy1, &total1) != 0)
        return -1;
    usleep(100000);
    if (readCpuTimes(&busy2, &total2) != 0)
        return -1;
    if (total2 <= total1)
        return 0;
    return (jint) ((busy2 - busy1) * 100 / (total2 - total1));
}

JNIEXPORT jboolean JNICALL Java_com_ibm_mmconsole_util_Win32APIHelper_isProcessRunning(JNIEnv *env, jobject self, jint iPid)
{
    return (kill((pid_t) iPid, 0) == 0 || errno == EPERM) ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_ibm_mmconsole_util_Win32APIHelper_verifyUser(JNIEnv *env, jobject self, jstring szUsername, jstring szPassword)
{
    return JNI_FALSE;
}
