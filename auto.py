import re,os,subprocess,sys
R='/work/main/src/main/java'
lists=sys.argv[2:]; out=sys.argv[1]
def files():
    s=[]
    for l in lists: s+= [x.strip() for x in open(l) if x.strip() and not x.startswith('#')]
    return s
added=[x.strip() for x in open(out)] if os.path.exists(out) else []
# index declarations by simple name -> paths
idx={}
for d,_,fs in os.walk(R):
    for f in fs:
        if f.endswith(('.kt','.java')):
            idx.setdefault(f.rsplit('.',1)[0],[]).append(os.path.relpath(os.path.join(d,f),R))
for it in range(int(os.environ.get('ITER','6'))):
    open('/tmp/c3/auto_all.txt','w').write('\n'.join(files()+added)+'\n')
    r=subprocess.run(['/tmp/c3/chk.sh','auto','/tmp/c3/auto_all.txt'],capture_output=True,text=True)
    err=open('/tmp/c3/auto.err').read().splitlines()
    print('iter',it,len(err),r.stdout.strip().splitlines()[-1])
    new=set()
    for e in err:
        m=re.match(r"(\S+?):\d+:\d+: error: unresolved reference '(\w+)'",e)
        if not m: 
            m2=re.match(r"(\S+?\.java):\d+: error: cannot find symbol",e)
            continue
        f,name=m.groups()
        txt=open(os.path.join(R,f)).read()
        pk=re.search(r'^\s*package\s+([\w.]+)',txt,re.M).group(1)
        imps=re.findall(r'^\s*import\s+([\w.]+)',txt,re.M)
        cands=[]
        for imp in imps:
            if imp.split('.')[-1]==name:
                cands.append(imp)
        for c in cands or [pk+'.'+name]:
            cpk='.'.join(c.split('.')[:-1])
            for p in idx.get(name,[]):
                t=open(os.path.join(R,p),errors='replace').read()
                m3=re.search(r'^\s*package\s+([\w.]+)',t,re.M)
                if m3 and m3.group(1)==cpk and p not in added and p not in files():
                    new.add(p)
    if not new: break
    print(' add',sorted(new))
    added+=sorted(new)
    open(out,'w').write('\n'.join(added)+'\n')
